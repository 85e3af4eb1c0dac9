/*
 * Shows one topic's page: a list header with the topic's name, participant count, description and
 * cover image, above a paged feed of posts that the presenter loads by the topic id. The presenter
 * answers through the view callbacks, and event-bus subscribers patch the loaded list in place
 * when posts are deleted, liked, unliked or uploaded. Taps on a card go through onItemChildClick
 * or onItemClick, which first record the card in actionDataBean and mPos. The comment popups,
 * sendComment, showDelComment and setCommentContent all read that shared selection. commentPage
 * and commentNumDelta carry the comment paging and the count change from a send or delete into the
 * refreshed comment page that follows it.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.elravo.base.base.AppBaseListActivity;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.uploadservice.events.UploadingPausedStateChangedEvent;
import com.elravo.base.uploadservice.events.UploadsProgressEvent;
import com.elravo.base.uploadservice.model.PhotoUploadController;
import com.elravo.base.utils.AutoPlayUtils;
import com.elravo.base.utils.EventUtil;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.preview.MojitoHelper;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerTopicComponent;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.entity.TopicDetail;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.help.PlaySignPopUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.TopicContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.TopicPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ActionDataAdapter;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;
import com.noober.background.view.BLLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * A list screen bound to TopicPresenter; mRecyclerView, mSwipeRefreshLayout, mHeaderView and
 * mPresenter are not declared here, so they are inherited from AppBaseListActivity along with the
 * calls into refresh, loadMore and the adapter hooks.
 */
public class TopicDetailActivity extends AppBaseListActivity<BroadCastDataBean, TopicPresenter>
        implements TopicContract.View<BroadCastDataBean> {
    /**
     * Topic id read from the "topicId" extra; every list request, the adapter and the post detail
     * screen receive it.
     */
    private String mTopicId;
    private TextView title;
    /**
     * Becomes true on the first onPause and is never set back, so every resume after the first
     * pause restarts autoplay.
     */
    private boolean overPause = false;
    private TextView tvPeople;
    private TextView tvTopicName;
    private FrameLayout bar;
    ImageView topicBg;
    private TextView tvDes;
    private ImageView ivBack;
    private View viewRelease;
    private TextView tvSend;
    private TextView tvProgress;
    /**
     * From the "userId" extra, 0 when the extra is absent; handed to the presenter in initData.
     */
    private int userId;
    private View ivActionAdd;
    private View line;
    private ProgressBar progressView;
    /**
     * Topic title that always starts with "#", built in onTopicDetail and passed to the release
     * flow in queryProcessState.
     */
    private String mTopicName;
    private ImageView ivActionAddHint;

    /**
     * Builds the Dagger topic component from the app component and this view, and injects this
     * activity with it; mPresenter, which everything below calls, is filled this way.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTopicComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both extras are read before any request, because the presenter and the adapter need
        // them.
        mTopicId = getIntent().getStringExtra("topicId");
        userId = getIntent().getIntExtra("userId", 0);
        // Starts a list refresh after a 100 ms delay rather than loading synchronously; the
        // presenter gets userId on the next line.
        mSwipeRefreshLayout.autoRefresh(100);
        mPresenter.setUserId(userId);
        line = findViewById(R.id.line);
        ivActionAdd = findViewById(R.id.tv_add_topic);
        // The add-topic button only asks the presenter to check posting rights; what happens next
        // is decided by the presenter's callbacks.
        ivActionAdd.setOnClickListener(view -> mPresenter.getRightsCheck());
        // These views live in the list header (mHeaderView), while bar, title and the back button
        // come from the activity layout.
        tvPeople = mHeaderView.findViewById(R.id.tvPeople);
        tvTopicName = mHeaderView.findViewById(R.id.tvTopicName);
        bar = findViewById(R.id.bar);
        title = findViewById(R.id.title);
        tvDes = mHeaderView.findViewById(R.id.tvDes);
        topicBg = mHeaderView.findViewById(R.id.topicBg);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());
        viewRelease = findViewById(R.id.view_release);
        tvSend = findViewById(R.id.tv_send);
        tvProgress = findViewById(R.id.tv_progress);
        progressView = findViewById(R.id.progressView);
        ivActionAddHint = findViewById(R.id.iv_action_add_hint);
        // While the list moves, the listener fades the title bar in and releases videos that left
        // the screen; when the list stops, it starts autoplay.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every dy seen since the listener was attached, used as the scroll
            // distance from the top; a list refresh does not reset it.
            float mDistanceY;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only once scrolling settles, not on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlay();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks with dy 0 change nothing, so they skip both the fade and the video
                // release.
                if (dy != 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    mDistanceY += dy;
                    // The fade spans a scroll distance from 0 to the bar's bottom edge in pixels.
                    int totalHeight = (bar.getBottom());

                    if (mDistanceY <= totalHeight) {
                        title.setTextColor(0);
                        ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TopicDetailActivity.this, R.color.white)));
                        // Example: with the bar's bottom at 200 px and mDistanceY at 50, alpha is
                        // 50 / 200 * 255 = 63.75, cast to 63, so the bar is white at about a
                        // quarter opacity while the title stays fully transparent (color 0) and
                        // the back icon is white.
                        float alpha = ((mDistanceY / totalHeight) * 255);
                        bar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    } else {
                        title.setTextColor(Color.parseColor("#000000"));
                        ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(TopicDetailActivity.this, R.color.black)));
                        bar.setBackgroundResource(R.color.white);
                    }
                    // Passes the first and last visible positions and a fixed 0.65f ratio to the
                    // helper, which releases players for items scrolled away.
                    AutoPlayUtils.onScrollReleaseAllVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), .65f);
                }
            }
        });
        // Lets ImmersionBar treat bar as the title bar and add a top margin for the status bar.
        ImmersionBar.with(this).titleBar(bar).titleBarMarginTop(bar).init();
        ((ActionDataAdapter) getAdapter()).setTopicId(mTopicId);
    }

    /**
     * Hands the visible range and the blur_video view id to AutoPlayUtils so it can start the
     * playable item in view; returns silently when no layout manager is set.
     */
    public void autoPlay() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        AutoPlayUtils.onScrollPlayVideo(
                mRecyclerView,
                R.id.blur_video,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Re-arms UploadConstant.isUpload, so the next UploadingPausedStateChangedEvent calls
        // releaseNews once.
        UploadConstant.isUpload = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the activity has paused, so onResume knows to restart autoplay.
        overPause = true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_topic_detail;
    }

    @Override
    public BaseQuickAdapter<BroadCastDataBean, BaseViewHolder> initAdapter() {
        return new ActionDataAdapter(R.layout.item_action_data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate does not autoplay; only resumes that follow a pause do.
        if (overPause) autoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTopicDetail(TopicDetail topicDetail, boolean join) {
        if (topicDetail != null) {
            title.setText(topicDetail.getTopic());
            if (join) {
                ivActionAdd.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                ivActionAdd.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // Example: a topic "music" is stored and shown as "#music", while "#music" is kept as
            // it is, so the name never carries two hash signs.
            if (topicDetail.getTopic().startsWith("#")) {
                mTopicName = topicDetail.getTopic();
                tvTopicName.setText(topicDetail.getTopic());
            } else {
                mTopicName = "#" + topicDetail.getTopic();
                tvTopicName.setText("#" + topicDetail.getTopic());
            }
            // Participant count followed by a fixed text suffix.
            tvPeople.setText(topicDetail.getParticNum() + "人参与讨论");

            // TextUtils.isEmpty is true for both null and "", so either hides the description
            // view.
            if (!TextUtils.isEmpty(topicDetail.getTopicDesc())) {
                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText(topicDetail.getTopicDesc());
            } else {
                tvDes.setVisibility(View.GONE);
            }
            // The cover loads from its URL through Glide, otherwise from the bundled default
            // image.
            if (!TextUtils.isEmpty(topicDetail.getBigImg())) {
                Glide.with(this).load(topicDetail.getBigImg()).into(topicBg);
            } else {
                topicBg.setImageResource(R.mipmap.bg_topic);
            }
        }
    }

    /**
     * Post the user last acted on, or the one setCommentContent last matched; the comment send,
     * reply and delete paths read it to learn which post they belong to.
     */
    private BroadCastDataBean actionDataBean;
    /**
     * The comment-list popup currently open; onDismiss clears it, so the next showCommentList
     * builds a new one.
     */
    private CommentListPopupView commentListPopupView;

    /**
     * Dispatches by the tapped child's id. mPos and actionDataBean are set before any branch so
     * the popups and callbacks that follow target this card.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Repeated taps in quick succession are dropped.
        if (EventUtil.getInstance().isDoubleClick()) return;
        mPos = position;
        actionDataBean = (BroadCastDataBean) adapter.getData().get(position);
        if (view.getId() == R.id.iv_play_like || view.getId() == R.id.tv_play_like_num) {
            // The thumbs flag blocks further taps while a like request is in flight; the thumbs-up
            // event clears it. The request sends the opposite of isLiked, so a liked post gets an
            // unlike.
            if (actionDataBean.isThumbs()) return;
            actionDataBean.setThumbs(true);
            mPresenter.uploadFiveNew(actionDataBean.getUserNewsesBean().getId(), !actionDataBean.getUserNewsesBean().isLiked());
        } else if (view.getId() == R.id.more) {
            PlaySignPopUtil.showSharePop(this, actionDataBean, false);
        } else if (view.getId() == R.id.author_img) {
            // The author avatar opens that user's profile page through the JumpService route,
            // passing id, sex and icon.
            SlimUserResultBean usersBean = actionDataBean.getSlimUsersBean();
            ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation())
                    .enterPersonIndex(TopicDetailActivity.this, usersBean.getId(), usersBean.getSex(), usersBean.getIcon());
        } else if (view.getId() == R.id.greet) {
            // Greet asks the presenter to open the chat flow with the post author; false is the
            // flag that the retry in setUserChatInfo passes as true.
            mPresenter.openDialog(actionDataBean.getSlimUsersBean(), false);
        } else if (view.getId() == R.id.iv_comment_num || view.getId() == R.id.tv_comment_num) {
            // Posts without media open the comment popup right here; posts with media go through
            // onItemClick, which opens the detail screen or, for "Play" posts, the comment popup.
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() == 0) {
                showCommentList(actionDataBean);
            } else {
                onItemClick(adapter, view, position);
            }
        } else if (view.getId() == R.id.comment_layout) {
            // The comment preview area follows the same rule as the comment icon.
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() == 0) {
                showCommentList(actionDataBean);
            } else {
                onItemClick(adapter, view, position);
            }
        } else if (view.getId() == R.id.iv_avatar) {
            // Opens the first media item's URL in the full-screen viewer, so this branch needs at
            // least one media item.
            MojitoHelper.startNoView(this, actionDataBean.getUserNewsesBean().getMediaUrls().get(0)
                    .getUrl());
        } else if (view.getId() == R.id.address) {
            // Example: an address ending in "市" stops here, as does any post whose geo is null;
            // otherwise the map screen opens at the post's coordinates.
            String geoAddress = actionDataBean.getUserNewsesBean().getGeoAddress();
            // An address whose last character is "市", or a post without geo, does not open the map.
            String substring = geoAddress.substring(geoAddress.length() - 1);
            if ("市".equals(substring) || actionDataBean.getUserNewsesBean().getGeo() == null) {
                return;
            }
            ARouter.getInstance()
                    .build("/im/mapShow")
                    .withDouble("lat", actionDataBean.getUserNewsesBean().getGeo().getLat())
                    .withDouble("lon", actionDataBean.getUserNewsesBean().getGeo().getLon())
                    .withString("address", geoAddress)
                    .navigation();
        } else if (view.getId() == R.id.topic_layout) {
            // jumpValue must be a decimal integer string, since Integer.parseInt throws on
            // anything else; it is passed to the play detail screen as newId.
            ARouter.getInstance().build("/trend/playDetail").withInt("newId", Integer.parseInt(actionDataBean.getUserNewsesBean().getJumpValue())).navigation();
        } else if (view.getId() == R.id.address) {
            String geoAddress = actionDataBean.getUserNewsesBean().getGeoAddress();
            String substring = geoAddress.substring(geoAddress.length() - 1);
            if ("市".equals(substring)) {
                return;
            }
            UserNewsResultBean.GeoBean geo = actionDataBean.getUserNewsesBean().getGeo();
            if (geo != null) {
                ARouter.getInstance()
                        .build("/im/mapShow")
                        .withDouble("lat", geo.getLat())
                        .withDouble("lon", geo.getLon())
                        .withString("address", geoAddress)
                        .navigation();
            }
        }
    }

    /**
     * Removes every post whose id matches the String payload. The bus routes by tag and payload
     * type, so an int payload with the same tag reaches delDynamic instead.
     */
    @Subscriber(tag = "delete_action")
    public void delAction(String newsId) {
        // Returns at once when no adapter exists yet.
        if (getAdapter() == null) return;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            UserNewsResultBean bean = getAdapter().getData().get(i).getUserNewsesBean();
            if (bean.getId() == Integer.parseInt(newsId)) {
                getAdapter().getData().remove(i);
                getAdapter().notifyDataSetChanged();
                // Stepping i back re-checks the index that the next element shifted into; for ids
                // [5, 7, 7] and "7", both 7s are removed.
                i--;
            }
        }
    }

    /**
     * Clears the pending-like flag set in onItemChildClick, so the like icon on that post accepts
     * taps again.
     */
    @Subscriber(tag = "thumbs-up")
    public void thumbsUp(int newsId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == newsId) {
                getAdapter().getData().get(i).setThumbs(false);
            }
        }
    }

    /**
     * Marks the matching post liked and adds one to its count, then, if its row is on screen,
     * updates the count text and plays the like animation.
     */
    @Subscriber(tag = "like_action")
    public void likeSuccess(int newsId) {
        LogUtils.debugInfo("newsId = " + newsId);
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            LogUtils.debugInfo("getAdapter().getData().get(" + i + ").getUserNewsesBean() = " + getAdapter().getData().get(i).getUserNewsesBean().getId());
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == newsId) {
                getAdapter().getData().get(i).getUserNewsesBean().setLiked(true);
                getAdapter().getData().get(i).getUserNewsesBean().setLikeNum(getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() + 1);
                LottieAnimationView lottieAnimationView;
                TextView tvLike;
                // With a header the header takes adapter position 0, so data index i is drawn at
                // position i + 1; for example i = 3 is looked up at 4.
                if (mHeaderView == null) {
                    lottieAnimationView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.iv_play_like);
                    tvLike = (TextView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.tv_play_like_num);
                } else {
                    lottieAnimationView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, i + 1, R.id.iv_play_like);
                    tvLike = (TextView) getAdapter().getViewByPosition(mRecyclerView, i + 1, R.id.tv_play_like_num);
                }
                // The views are null when the card is off screen; its data above is still updated.
                if (lottieAnimationView == null || tvLike == null) continue;
                // Shows the new count in the liked color.
                tvLike.setText("" + getAdapter().getData().get(i).getUserNewsesBean().getLikeNum());
                tvLike.setTextColor(getResources().getColor(R.color.color_E35050));
                LottieComposition lottieComposition;
                // The animation restarts from frame 0 with the composition loaded from the bundled
                // asset; fromFileSync reads it on the calling thread.
                lottieAnimationView.setImageResource(R.mipmap.base_ic_zan);
                lottieComposition = LottieComposition.Factory.fromFileSync(this, "dianzan_black_lottie.json");
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setProgress(0);
                lottieAnimationView.setComposition(lottieComposition);
                lottieAnimationView.playAnimation();
                LottieAnimationView animationView = lottieAnimationView;
                // When the animation reaches its end (fraction 1), the view falls back to the
                // static liked icon.
                lottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedFraction() == 1) {
                            animationView.setImageResource(R.mipmap.base_ic_zan);
                        }
                    }
                });
            }
        }
    }

    /**
     * Marks the matching post not liked, subtracts one from its count, and for a visible row shows
     * the static unliked icon and the new count in black.
     */
    @Subscriber(tag = "like_cancle_action")
    public void likeCancel(int newsId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == newsId) {
                getAdapter().getData().get(i).getUserNewsesBean().setLiked(false);
                getAdapter().getData().get(i).getUserNewsesBean().setLikeNum(getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() - 1);
                LottieAnimationView lottieAnimationView;
                TextView tvLike;
                if (mHeaderView == null) {
                    lottieAnimationView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.iv_play_like);
                    tvLike = (TextView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.tv_play_like_num);
                } else {
                    lottieAnimationView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, i + 1, R.id.iv_play_like);
                    tvLike = (TextView) getAdapter().getViewByPosition(mRecyclerView, i + 1, R.id.tv_play_like_num);
                }
                if (lottieAnimationView == null || tvLike == null) continue;
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setImageResource(R.mipmap.base_ic_zan_action_nonal);
                // A count of 0 shows as blank text rather than "0".
                tvLike.setText(getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() == 0 ? "" : getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() + "");
                tvLike.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Data index of the card acted on, without the header; the header count is added wherever it
     * is mapped to an adapter position.
     */
    private int mPos;

    /**
     * Posts that are not "Play" and have media open GraphicVideoDynamicActivity; "Play" posts open
     * the comment popup; other posts without media do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (EventUtil.getInstance().isDoubleClick()) return;
        actionDataBean = (BroadCastDataBean) adapter.getData().get(position);
        mPos = position;
        if (!actionDataBean.getUserNewsesBean().getNewsType().equals("Play")) {
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() > 0) {
                // Stops every list player before leaving, so playback does not continue behind the
                // detail screen.
                Jzvd.releaseAllVideos();
                Intent intent = new Intent(TopicDetailActivity.this, GraphicVideoDynamicActivity.class);
                // The whole loaded list goes to DySingleton as JSON under "data", rather than as
                // an extra, for the detail screen to read.
                DySingleton.getInstance().put("data", GsonUtils.toJson(adapter.getData()));
                // "video" is true when the first media item's cate is "Vdo".
                intent.putExtra("video", (actionDataBean.getUserNewsesBean().getMediaUrls().get(0)).getCate().equals("Vdo"));// 当前是否是视频类型
                intent.putExtra("TopicId", mTopicId);
                intent.putExtra("dynamicId", actionDataBean.getUserNewsesBean().getId());
                intent.putExtra("Pkg", getPackageName());
                startActivity(intent);
            }
        } else {
            showCommentList(actionDataBean);
        }
    }

    @Override
    public void refresh() {
        mPresenter.getActionList(mTopicId, true);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void loadMore() {
        mPresenter.getActionList(mTopicId, false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * When uploads are still queued, shows the progress strip at 0% and lets uploadsProgressEvent
     * finish the job; otherwise refreshes after 500 ms so the new post appears.
     */
    @Subscriber(tag = "release_action_success")
    public void releaseSuccess(String bean) {
        if (PhotoUploadController.getFromContext().getUploadsCount() > 0) {
            viewRelease.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            tvProgress.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            tvProgress.setText("动态发布中…0%");
        } else {
            mSwipeRefreshLayout.autoRefresh(500);
        }
    }

    /**
     * Removes at most one post: the loop does not break, so with duplicate ids the last match is
     * the one removed, and adapter.remove updates just that row.
     */
    @Subscriber(tag = "delete_action")
    public void delDynamic(int newsId) {
        List<BroadCastDataBean> data = getAdapter().getData();
        int pos = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserNewsesBean().getId() == newsId) {
                pos = i;
            }
        }
        if (pos != -1) {
            getAdapter().remove(pos);
        }

    }

    @Override
    public void onPublishSuccess(ActionReleaseResultBean publish) {
    }

    /**
     * A one-shot gate: the flag is cleared before releaseNews, so later pause events do nothing
     * until onStop sets it again.
     */
    @Subscriber
    public void uploadingPausedStateChangedEvent(UploadingPausedStateChangedEvent event) {
        if (UploadConstant.isUpload) {
            UploadConstant.isUpload = false;
            mPresenter.releaseNews();
        }
    }

    /**
     * Example: progress 0.457 becomes 45 and shows "…45%". Truncation means only a full 1.0
     * reaches 100, which hides the strip and refreshes the list after 400 ms.
     */
    @Subscriber
    public void uploadsProgressEvent(UploadsProgressEvent event) {
        int p = (int) (event.getProgress() * 100);
        tvProgress.setText("动态发布中…" + p + "%");
        progressView.setProgress(p);
        if (p == 100) {
            viewRelease.setVisibility(View.GONE);
            mSwipeRefreshLayout.autoRefresh(400);
        }
    }


    @Override
    public void refreshSuccess(List<BroadCastDataBean> data, boolean isAction) {
        super.refreshSuccess(data, isAction);
    }

    /**
     * Overridden with an empty body, so the base class's empty handling does not run here.
     */
    @Override
    public void showEmptyView() {
    }

    /**
     * Layout inflated as the list header that holds the topic views read in initData.
     */
    @Override
    public int getReHeaderView() {
        return R.layout.item_topic_header_layout;
    }

    @Override
    public void setLikeResult(SuccessResult successResult) {
        if (successResult.getNeedDone().equals(NeedDoneState.Real.toString())) {
            UserStatusPopUtil.showOnlyRealMan(TopicDetailActivity.this,
                    "只有完成真人认证才能点赞哦", "完成认证，随意点赞");
        } else showMessage(successResult.getMsg());
    }

    @Override
    public void queryProcessState(SuccessResult result) {
        UserStatusPopUtil.toRelease(TopicDetailActivity.this, result, 1, mTopicName);
    }

    @Override
    public void setUserChatInfo(SlimUserResultBean usersBean, PersonChatBean personChat) {
        if (!personChat.isSucc()) {
            UserStatusPopUtil.showPrivateChat(this, personChat, new UserStatusPopUtil.PopupListener() {
                @Override
                public void onOtherWx() {
                    mPresenter.openDialog(usersBean, true);
                }

                @Override
                public void onOtherChat() {
                    UserDetailBean userDetailBean = new UserDetailBean();
                    userDetailBean.setId(usersBean.getId());
                    userDetailBean.setIcon(usersBean.getIcon());
                    userDetailBean.setNick(usersBean.getNick());
                    ARouter.getInstance()
                            .build("/im/chatActivity")
                            .withSerializable("userDetailBean", userDetailBean)
                            .withBoolean("isGift", true)
                            .navigation();
                }
            });
        } else {
            UserDetailBean userDetailBean = new UserDetailBean();
            userDetailBean.setId(usersBean.getId());
            userDetailBean.setNick(usersBean.getNick());
            ARouter.getInstance()
                    .build("/im/chatActivity")
                    .withSerializable("userDetailBean", userDetailBean)
                    .navigation();
        }
    }

    @Override
    public List<Object> getSortValuesMap(boolean refresh) {
        if (getAdapter().getData().size() <= 0) return null;
        return getAdapter().getData().get(getAdapter().getData().size() - 1).getUserNewsesBean().getSortValues();
    }

    @Override
    public Map<String, Object> getRelease() {
        Map map = GsonUtils.fromJson(SharePreferenceUtils
                .getString(Utils.getApp().getApplicationContext(), "release_action"), Map.class);
        LogUtils.debugInfo(map.toString());
        return map;
    }

    @Override
    public List<Object> getSortValuesMap() {
        if (getAdapter().getData().size() <= 0) return null;
        return getAdapter().getData().get(getAdapter().getData().size() - 1).getUserNewsesBean().getSortValues();
    }


    /**
     * Reuses an open popup if one exists, binds its listener to this post, and shows it; the first
     * comment page is fetched in onShow, and onDismiss resets the popup reference and the page.
     */
    public void showCommentList(BroadCastDataBean actionDataBean) {
        if (commentListPopupView == null)
            commentListPopupView = new CommentListPopupView(this);

        commentListPopupView.setOnSelectListener(new CommentListPopupView.CommentListener() {
            @Override
            public void comment() {
                showInputComment();
            }

            @Override
            public void refresh() {
                // Pulling the popup to refresh goes back to page 1 of top-level comments.
                commentPage = 1;
                mPresenter.outerComment(actionDataBean.getUserNewsesBean().getId() + "", commentPage, false);
            }

            @Override
            public void expandMore(ActionCommentDataBean actionCommentDataBean) {
                // Requests one page of replies under a comment, using that comment's secPage and a
                // page size of 10.
                mPresenter.getInnerComments(new Page(actionCommentDataBean.getSecPage(), 10),
                        actionCommentDataBean.getCommentsBean().getId() + "",
                        actionCommentDataBean.getCommentsBean().getNewsId() + "");
            }

            @Override
            public void delComment(ActionCommentDataBean actionCommentDataBean, boolean isMine) {
                // Own comments open the delete confirmation; anyone else's opens a reply box aimed
                // at that comment.
                if (isMine)
                    showDelComment(actionCommentDataBean, null);
                else showInputComment(actionCommentDataBean);
            }

            @Override
            public void loadMore() {
                // The page number goes up before the request, so the request asks for the next
                // page.
                commentPage++;
                mPresenter.outerComment(actionDataBean.getUserNewsesBean().getId() + "", commentPage, false);
            }
        });
        new XPopup.Builder(this).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                // Fetches page commentPage of top-level comments once the popup is on screen.
                mPresenter.outerComment(actionDataBean.getUserNewsesBean().getId() + "", commentPage, false);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                // The popup is destroyed on dismiss (isDestroyOnDismiss), so the reference is
                // dropped and paging restarts at 1.
                commentListPopupView = null;
                commentPage = 1;
            }

            @Override
            public void beforeShow(BasePopupView popupView) {

            }

            @Override
            public void beforeDismiss(BasePopupView popupView) {

            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                // false leaves back-key handling to XPopup.
                return false;
            }

            @Override
            public void onCreated(BasePopupView popupView) {

            }
        }).moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(commentListPopupView)
                .show();
    }

    /**
     * Reply box: the pid is the replied comment's id and refUserId is its author's id.
     */
    public void showInputComment(ActionCommentDataBean bean) {
        CustomEditTextBottomPopup customBottomPopup = new CustomEditTextBottomPopup(this);
        customBottomPopup.setSendListener(s ->
                sendComment(s, String.valueOf(bean.getCommentsBean().getId()), String.valueOf(bean.getUsersBean().getId())));

        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(customBottomPopup)
                .show();
    }

    /**
     * Box for a new top-level comment: pid and refUserId are empty strings.
     */
    public void showInputComment() {
        CustomEditTextBottomPopup customBottomPopup = new CustomEditTextBottomPopup(this);
        customBottomPopup.setSendListener(s ->
                sendComment(s, "", ""));

        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .asCustom(customBottomPopup)
                .show();
    }

    //发表新评论或评论回复
    private void sendComment(String content, String pid, String refUserId) {
        // Needs a selected post; none exists until a card or popup has set actionDataBean.
        if (actionDataBean == null || actionDataBean.getUserNewsesBean() == null) {
            ToastUtils.showShort("当前用户数据异常");
            return;
        }
        // Posts with comments turned off reject sending before any request.
        if (actionDataBean.getUserNewsesBean().isCommentForbidden()) {
            ToastUtils.showShort("当前用户设置为不能评论");
            return;
        }
        // Empty content gets a prompt instead of a request.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        // Sends the text with the post id, the reply target (or empty strings) and the post
        // author's id.
        mPresenter.sendComment(content, actionDataBean.getUserNewsesBean().getId() + "",
                pid, refUserId, actionDataBean.getSlimUsersBean().getId() + "");
    }

    /**
     * Deletes either a list comment or an outer comment: the list comment is used when non-null,
     * otherwise outerCommentsBean must be non-null. The post id always comes from actionDataBean.
     */
    public void showDelComment(ActionCommentDataBean actionCommentDataBean, OuterCommentsBean outerCommentsBean) {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)
                .asCustom(new delCommentsPop(this, () -> {
                    if (actionCommentDataBean != null) {
                        mPresenter.delComments(String.valueOf(actionCommentDataBean.getCommentsBean().getId()), actionDataBean.getUserNewsesBean().getId() + "");
                    } else {
                        mPresenter.delComments(String.valueOf(outerCommentsBean.getId()), actionDataBean.getUserNewsesBean().getId() + "");
                    }
                }))
                .show();
    }

    /**
     * Change to add to the post's comment count when the next comment page arrives: 1 after a
     * send, -1 after a delete.
     */
    int commentNumDelta = 0;

    @Override
    public void onSendSuccess(SuccessResult successResult) {
        // On success the first comment page is reloaded in refresh mode, which updates both the
        // popup and the card preview; the other branches depend on what NeedDone asks for.
        if (successResult.isSucc()) {
            commentNumDelta = 1;
            commentPage = 1;
            mPresenter.outerComment(successResult.getNewsId(), 1, true);
        } else if (NeedDoneState.Real.toString().equals(successResult.getNeedDone()))
            UserStatusPopUtil.showOnlyRealMan(TopicDetailActivity.this,
                    "只有完成真人认证才能发布评论", "完成认证，免费发布");
        else if (NeedDoneState.Vip.toString().equals(successResult.getNeedDone())) {
            // Any earlier fragment tagged "dialog" is removed in the same transaction, so only one
            // pay dialog exists; addToBackStack lets back undo it.
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            DialogFragment payFragment = (DialogFragment) ARouter.getInstance()
                    .build("/index/PayFragment")
                    .withInt("index", 6)
                    .withString("PrivilegeScene", "Comment")
                    .withString("targetUserId", successResult.getUserId() + "")
                    .navigation();
            payFragment.show(ft, "dialog");
        } else if (NeedDoneState.RealOrVip.toString()
                .equals(successResult.getNeedDone())) {
            ((VipOrAuthPopup) new XPopup.Builder(this)
                    .asCustom(new VipOrAuthPopup(this)))
                    .setContent("真人认证或成为VIP后才可以发布评论")
                    .setConfirmAuthText("前往认证")
                    .setConfirmVipText("成为VIP")
                    .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                        @Override
                        public void confirmVip(VipOrAuthPopup popup) {
                            popup.dismiss();
                            ARouter.getInstance()
                                    .build("/mine/vipPageActivity")
                                    .withString("PrivilegeScene", "Comment")
                                    .withString("targetUserId", successResult.getUserId() + "")
                                    .navigation();
                        }

                        @Override
                        public void confirmAuth(VipOrAuthPopup popup) {
                            popup.dismiss();
                            ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                        }

                        @Override
                        public void cancel(VipOrAuthPopup popup) {
                            popup.dismiss();
                        }
                    })
                    .show();
        } else showMessage(successResult.getMsg());
    }

    /**
     * 1-based page of top-level comments in the popup; reset to 1 on refresh, send, delete and
     * dismiss.
     */
    private int commentPage = 1;

    /**
     * Finds the post by the page's newsId, adds commentNumDelta to its comment count, stores the
     * fresh comments and redraws the card. size is the number of preview lines to fill, from 0 to 2.
     */
    public void setCommentContent(OuterCommentResultBean outerCommentResultBean, int size) {
        // The page's newsId must be an integer string, since it is parsed on every comparison.
        String newsId = outerCommentResultBean.getPage().getNewsId();
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            // With duplicate ids the last match becomes the selection.
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == Integer.parseInt(newsId)) {
                actionDataBean = getAdapter().getData().get(i);
                mPos = i;
            }
        }
        // A post that is not in this list leaves the last selected one alone.
        if (actionDataBean == null || actionDataBean.getUserNewsesBean().getId() != Integer.parseInt(newsId)) return;
        // Adapter position is data index plus header count; for example mPos 2 with one header is
        // looked up at 3. The view is null when that row is not on screen.
        TextView tvCommentNum = (TextView) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.tv_comment_num);
        // The data is updated and the row notified even when it is off screen, so the next bind
        // shows the new count and comments.
        actionDataBean.getUserNewsesBean().setCommentNum(actionDataBean.getUserNewsesBean().getCommentNum() + commentNumDelta);
        actionDataBean.getUserNewsesBean().setNews2Comments(outerCommentResultBean.getComments());
        getAdapter().getData().set(mPos, actionDataBean);
        getAdapter().notifyItemChanged(mPos + getAdapter().getHeaderLayoutCount());
        if (tvCommentNum == null) return;
        tvCommentNum.setVisibility(View.VISIBLE);
        // A count of 0 hides the number instead of showing "0".
        if (actionDataBean.getUserNewsesBean().getCommentNum() == 0) {
            tvCommentNum.setVisibility(View.GONE);
        } else
            tvCommentNum.setText(String.valueOf(actionDataBean.getUserNewsesBean().getCommentNum()));
        List<ActionCommentDataBean> commentsBeans = BroadcastDataHelpers.assembleActionOuterCommentListData(outerCommentResultBean);
        BLLinearLayout commentLayout = (BLLinearLayout) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_layout);
        TextView tv_comment_one = (TextView) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_one);
        TextView tv_comment_two = (TextView) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_two);
        // The preview is written only when all three views of that row exist.
        if (commentLayout != null && tv_comment_one != null && tv_comment_two != null) {
            // Example: size 1 shows the preview block, hides the second line and fills only the
            // first; size 0 hides the block and fills nothing.
            commentLayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            tv_comment_two.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < size; i++) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String nick = commentsBeans.get(i).getCommentsBean().getCommentUser().getNick() + ": ";
                String content = commentsBeans.get(i).getCommentsBean().getContent();
                spannableStringBuilder.append(nick).append(content);
                // The nick is grey and the content dark; for a nick "Ann: " of length 5,
                // characters 0 to 5 are grey and 5 to 5 plus the content length are dark.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#959598")), 0, nick.length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1C1C1E")), nick.length(),
                        nick.length() + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (i == 0) {
                    tv_comment_one.setText(spannableStringBuilder);
                }
                if (i == 1) {
                    tv_comment_two.setText(spannableStringBuilder);
                }
            }
        }
    }

    @Override
    public void onSecCommentsSuccess(OuterCommentResultBean outerCommentResultBean, boolean isRefresh, boolean isOneRefresh) {
        List<ActionCommentDataBean> beans = BroadcastDataHelpers.assembleActionOuterCommentListData(outerCommentResultBean);
        if (isRefresh) {
            if (commentListPopupView != null && commentListPopupView.isShow()) {
                commentListPopupView.setActionCommentDataBean(beans, commentPage == 1,
                        actionDataBean.getUserNewsesBean().getCommentNum() + commentNumDelta);
            }
            // At most two comments are previewed; for example 5 loaded comments give size 2, 1
            // gives 1.
            if (isOneRefresh) setCommentContent(outerCommentResultBean, Math.min(beans.size(), 2));
        } else {
            // A non-refresh result is a page of replies. It is appended under the comment they
            // reply to (their pid), if still listed, and that comment's secPage advances so the
            // next expandMore asks for the following page.
            if (beans.size() > 0) {
                // Replies are matched to their parent by the first reply's pid; a parent that is
                // no longer in the popup list drops the whole page.
                int parentIndex = commentListPopupView.indexOf(beans.get(0).getCommentsBean().getPid());
                if (parentIndex < 0) return;
                ActionCommentDataBean actionCommentDataBean = commentListPopupView.adapter.getData().get(parentIndex);
                List innerComments = actionCommentDataBean.getCommentsBean().getSonComments();
                actionCommentDataBean.setSecPage(actionCommentDataBean.getSecPage() + 1);
                List comments = new ArrayList<>();
                for (ActionCommentDataBean bean : beans) {
                    comments.add(bean.getCommentsBean());
                }
                // The replies are appended to the parent's sonComments, and only the parent's row
                // is redrawn.
                innerComments.addAll(comments);
                commentListPopupView.adapter.notifyItemChanged(parentIndex);
            }
        }
    }

    @Override
    public void onDelSuccess(String newsId) {
        commentNumDelta = -1;
        commentPage = 1;
        mPresenter.outerComment(newsId, 1, true);
    }

    /**
     * These three view callbacks are left empty; this screen keeps no refresh counter or maximum
     * count.
     */
    @Override
    public void clearRefreshState() {

    }

    @Override
    public void setRefreshCount(int count) {

    }

    @Override
    public void setMaxCount(int count) {

    }

    @Subscriber(tag = "COMMENT_UI_CHANGE")
    public void commentUiChange(String value) {
        commentNumDelta = 0;
        String[] values = value.split(">");
        if (values[1].equals("1")) {
            SuccessResult successResult = new SuccessResult();
            successResult.setNewsId(values[2]);
            successResult.setUserId(values[3]);
            successResult.setSucc(true);
            onSendSuccess(successResult);
        } else onDelSuccess(values[2]);
    }
}
