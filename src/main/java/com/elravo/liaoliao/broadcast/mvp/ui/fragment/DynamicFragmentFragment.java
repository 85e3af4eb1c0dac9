/*
 * Shows one user's posts in a paged, pull-to-refresh list and plays the video of a visible post
 * once scrolling stops. Taps on a post open a comment popup, a detail activity, a profile, a chat,
 * a map or a share sheet. actionDataBean and mPos hold the post last touched, commentPage holds
 * the popup's outer-comment page, and commentNumDelta holds a pending change of one to the comment
 * count. After a comment is sent or deleted, the reload is requested with a true flag, and
 * onSecCommentsSuccess then calls setCommentContent, which applies and clears that delta. EventBus
 * subscribers keep likes, deletions and comment counts in step with other pages.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.elravo.base.base.AppBaseListFragment;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.ActionCountBean;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AutoPlayUtils;
import com.elravo.base.utils.EventUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.preview.MojitoHelper;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerDynamicFragmentComponent;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.help.PlaySignPopUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.DynamicFragmentContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.DynamicFragmentPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.GraphicVideoDynamicActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.UserPlayActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ActionDataAdapter;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;
import com.noober.background.view.BLLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 个人中心动态
 */
public class DynamicFragmentFragment extends AppBaseListFragment<BroadCastDataBean, DynamicFragmentPresenter> implements DynamicFragmentContract.View<BroadCastDataBean> {

    /**
     * Id of the user whose posts are listed, read from the arguments in initData. It is passed to
     * every page request, to the adapter, to the invite request and to the count event.
     */
    int userId;
    /**
     * True when UserService reports the profile id as the logged-in user's own. showEmptyView uses
     * it to choose the base empty view over the invite view.
     */
    private boolean isSelf;
    /**
     * The post last tapped, or the one matched by setCommentContent. sendComment, showDelComment
     * and the outer-comment count read it, so a post must have been tapped before the comment
     * popup is used. It stays null until the first tap.
     */
    private BroadCastDataBean actionDataBean;
    /**
     * Data index of actionDataBean. Adapter positions are this plus the header count.
     */
    private int mPos;
    /**
     * 1-based page of outer comments in the popup. loadMore raises it, and the popup's refresh,
     * dismiss, a send and a delete reset it to 1.
     */
    private int commentPage = 1;
    /**
     * A send sets this and a delete sets it, then onSecCommentsSuccess adds it to the shown count
     * and clears it once the list item is updated.
     */
    int commentNumDelta = 0;
    /**
     * Kept only while its popup is open. The popup is destroyed on dismiss, so onDismiss nulls
     * this field and the next showCommentList builds a new one.
     */
    private CommentListPopupView commentListPopupView;
    /**
     * When true, the next onResume clears it and reloads the list once.
     */
    boolean needRefresh;//刷新

    /**
     * Profile passed in the arguments. It supplies isSelf, the sex that picks the empty-view
     * animation, the invite flag and the icon used for gift chats.
     */
    UserDetailBean userDetailBean;

    /**
     * Builds the Dagger component from the app component and this view, and injects mPresenter
     * before any load uses it.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDynamicFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // userId and userDetailBean come from the arguments. isSelf then decides which empty view
        // is shown.
        userId = getArguments().getInt("userId");
        userDetailBean = (UserDetailBean) getArguments().getSerializable("userDetailBean");
        // The arguments must carry a non-null userDetailBean, because its id is read here with no
        // check.
        isSelf = userService.isSelf(userDetailBean.getId());
        mSwipeRefreshLayout.autoRefresh();
        ((ActionDataAdapter) getAdapter()).setUserId(userId);
        ((ActionDataAdapter) getAdapter()).setPkgName(getContext().getPackageName());

        // When scrolling settles, the visible video is played. While the list moves, videos are
        // released.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with zero deltas after a layout pass. Those
                // calls return here without releasing anything.
                if (dy == 0) return;
                //释放视频
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // The first and last visible positions and a fixed fraction go to AutoPlayUtils,
                // which releases playing videos for rows leaving view.
                AutoPlayUtils.onScrollReleaseAllVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.65f);
            }
        });
    }

    @Override
    public BaseQuickAdapter<BroadCastDataBean, BaseViewHolder> initAdapter() {
        // Each row is bound by ActionDataAdapter from this item layout.
        return new ActionDataAdapter(R.layout.item_action_data);
    }

    @Override
    public void refresh() {
        // true asks for the first page. Videos are released because the reloaded rows rebind their
        // players.
        mPresenter.loadUserNews(userId, true);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void loadMore() {
        if (mPresenter != null) {
            // false asks for the next page. The view exposes the last loaded item's sort values
            // through getSortValuesMap.
            mPresenter.loadUserNews(userId, false);
        }
    }

    /**
     * Asks AutoPlayUtils to start the blur_video player within the visible range. It runs on idle
     * scroll and when the fragment becomes visible, and returns when no layout manager is set.
     */
    private void autoPlay() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) return;
        AutoPlayUtils.onScrollPlayVideo(mRecyclerView, R.id.blur_video, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Restarts playback on return to the page. onUserInvisible releases every video.
        autoPlay();
    }

    @Override
    public int getReFooterView() {
        // Footer row layout for this list.
        return R.layout.broadcast_item_footer_view;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemClick(adapter, view, position);
        // The tapped post is stored before the double-click guard. A rejected second tap still
        // replaces actionDataBean, but mPos keeps its old value.
        actionDataBean = (BroadCastDataBean) adapter.getData().get(position);
        if (EventUtil.getInstance().isDoubleClick()) return;
        mPos = position;
        String newType = actionDataBean.getUserNewsesBean().getNewsType();
        // "Play" posts open the comment popup. Other posts open the detail activity only if they
        // have media, and a post with no media does nothing.
        if (newType.equals("Play")) {
            //播照,跳转评论
            showCommentList(actionDataBean);
        } else {
            //播图，视频
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() > 0) {
                Intent intent = new Intent(getActivity(), GraphicVideoDynamicActivity.class);
                // The whole loaded list goes to DySingleton as JSON under "data" for the detail
                // activity. The intent carries only flags and ids.
                DySingleton.getInstance().put("data", GsonUtils.toJson(adapter.getData()));
                // The detail page opens in video mode when the first media item's cate is "Vdo". A
                // post whose first item is an image gets false.
                intent.putExtra("video", actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
                intent.putExtra("userId", userId);
                intent.putExtra("dynamicId", actionDataBean.getUserNewsesBean().getId());
                intent.putExtra("Pkg", getContext().getPackageName());
                startActivity(intent);
            }

        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // mPos and actionDataBean are set for every child click, so later comment callbacks act on
        // this post.
        mPos = position;
        actionDataBean = (BroadCastDataBean) adapter.getData().get(position);
        // isThumbs guards against a second like request while one is in flight. It is set before
        // the call, and the "thumbs-up" event clears it.
        if (view.getId() == R.id.iv_play_like || view.getId() == R.id.tv_play_like_num) {
            //点赞
            if (actionDataBean.isThumbs()) return;
            actionDataBean.setThumbs(true);
            // Sends the opposite of the current liked state: a liked post asks for an unlike, an
            // unliked one for a like.
            mPresenter.uploadFiveNew(actionDataBean.getUserNewsesBean().getId(), !actionDataBean.getUserNewsesBean().isLiked());

        } else if (view.getId() == R.id.more) {
            PlaySignPopUtil.showSharePop(getActivity(), actionDataBean, false);
        } else if (view.getId() == R.id.author_img) {
            // Opens the author's profile through the JumpService found by ARouter, passing id, sex
            // and icon.
            SlimUserResultBean userResultBean = actionDataBean.getSlimUsersBean();
            JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
            jumpService.enterPersonIndex(mContext, userResultBean.getId(), userResultBean.getSex(), userResultBean.getIcon());
        } else if (view.getId() == R.id.greet) {
            // The second argument is false here. onOtherWx in setUserChatInfo calls the same
            // method with true.
            mPresenter.openDialog(actionDataBean.getSlimUsersBean(),false);
        } else if (view.getId() == R.id.iv_comment_num || view.getId() == R.id.tv_comment_num || view.getId() == R.id.comment_layout) {
            // Text-only posts open the comment popup directly. Posts with media go through
            // onItemClick, so for non-"Play" types they open the detail page.
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() == 0) {
                showCommentList(actionDataBean);
            } else {
                onItemClick(adapter, view, position);
            }
        } else if (view.getId() == R.id.iv_avatar) {
            // Previews the first media URL. This branch expects the media list to be non-empty.
            MojitoHelper.startNoView(getContext(), actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl());
        } else if (view.getId() == R.id.address) {
            //地理定位
            String name = actionDataBean.getUserNewsesBean().getGeoAddress();
            // This expects a non-empty address. An address ending in 市 (city level), or one
            // without geo data, opens no map.
            String substr = name.substring(name.length() - 1);
            if ("市".equals(substr) || actionDataBean.getUserNewsesBean().getGeo() == null) return;
            // Map page receives the post's latitude, longitude and address text.
            ARouter.getInstance().build("/im/mapShow")
                    .withDouble("lat", actionDataBean.getUserNewsesBean().getGeo().getLat())
                    .withDouble("lon", actionDataBean.getUserNewsesBean().getGeo().getLon())
                    .withString("address", actionDataBean.getUserNewsesBean().getGeoAddress()).navigation();
        } else if (view.getId() == R.id.topic_layout) {
            //话题
            ARouter.getInstance()
                    .build("/trend/playDetail")
                    .withInt("newId", Integer.parseInt(actionDataBean.getUserNewsesBean().getJumpValue()))
                    .navigation();
        } else if (view.getId() == R.id.address) {
            //地理定位
            String address = actionDataBean.getUserNewsesBean().getGeoAddress();
            String substr = address.substring(address.length() - 1);
            if ("市".equals(substr)) return;
            UserNewsResultBean.GeoBean geo = actionDataBean.getUserNewsesBean().getGeo();
            if (geo != null) {
                ARouter.getInstance()
                        .build("/im/mapShow")
                        .withDouble("lat", geo.getLat())
                        .withDouble("lon", geo.getLon())
                        .withString("address", address).navigation();
            }
        }

    }

    /**
     * For each post with this id, marks it liked and adds one to its count. Rows on screen also
     * get red count text and a one-shot Lottie animation.
     */
    @Subscriber(tag = "like_action")
    public void likeSuccess(int newId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == newId) {
                getAdapter().getData().get(i).getUserNewsesBean().setLiked(true);
                getAdapter().getData().get(i).getUserNewsesBean().setLikeNum(getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() + 1);
                // getViewByPosition returns null for rows not currently bound to a view.
                LottieAnimationView imageView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.iv_play_like);
                TextView textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.tv_play_like_num);
                //条目不在屏幕上时只更新数据
                if (imageView == null || textView == null) continue;
                textView.setText(getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() + "");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_E35050));
                // The like animation is read synchronously from the assets file each time an
                // on-screen row matches.
                LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(mContext, "dianzan_black_lottie.json");
                imageView.cancelAnimation();
                imageView.setProgress(0f);
                imageView.setComposition(lottieComposition);
                imageView.playAnimation();
                // When the animation reaches a fraction of 1.0, the Lottie view is swapped for the
                // static liked icon.
                imageView.addAnimatorUpdateListener(animation -> {
                    float value = animation.getAnimatedFraction();
                    if (value == 1.0f) {
                        imageView.setImageResource(R.mipmap.base_ic_zan);
                    }
                });
            }
        }
    }


    /**
     * Mirror of likeSuccess: clears the liked flag, subtracts one, and resets visible rows to the
     * plain icon and black text.
     */
    @Subscriber(tag = "like_cancle_action")
    public void likeCancel(int newId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == newId) {
                getAdapter().getData().get(i).getUserNewsesBean().setLiked(false);
                getAdapter().getData().get(i).getUserNewsesBean().setLikeNum(getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() - 1);
                LottieAnimationView imageView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.iv_play_like);
                TextView textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, i, R.id.tv_play_like_num);
                //条目不在屏幕上时只更新数据
                if (imageView == null || textView == null) continue;
                imageView.cancelAnimation();
                imageView.setImageResource(R.mipmap.base_ic_zan_action_nonal);
                String likeNumStr = "";
                // A count of zero shows empty text. For example, 1 becomes 0 and shows "".
                if (getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() != 0) {
                    likeNumStr = getAdapter().getData().get(i).getUserNewsesBean().getLikeNum() + "";
                }
                textView.setText(likeNumStr);
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Clears the isThumbs in-flight guard on matching posts, so a later tap on the like button can
     * send again.
     */
    @Subscriber(tag = "thumbs-up")
    public void thumbsUp(int newId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == newId) {
                getAdapter().getData().get(i).setThumbs(false);
            }
        }
    }

    /**
     * Takes the post id as a String, and Integer.valueOf throws on non-numeric text. delDynamic
     * listens on the same tag with an int, and this EventBus matches by tag together with
     * parameter type.
     */
    @Subscriber(tag = "delete_action")
    public void delAction(String newId) {
        if (getAdapter() != null) {
            for (int i = 0; i < getAdapter().getData().size(); i++) {
                // Each match is removed from the data list, followed by a full
                // notifyDataSetChanged.
                if (getAdapter().getData().get(i).getUserNewsesBean().getId() == Integer.valueOf(newId)) {
                    getAdapter().getData().remove(getAdapter().getData().get(i));
                    getAdapter().notifyDataSetChanged();
                }
            }
        }
    }


    //发布成功之后自动刷新。
    @Subscriber(tag = "release_action_success")
    public void releaseSuccess(String str) {
        // Waits 800 ms after a publish event before reloading the first page.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 800);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request gives one refresh.
        if (needRefresh) {
            needRefresh = false;
            refresh();
        }
    }

    //删除成功之后移除该条动态。
    @Subscriber(tag = "delete_action")
    public void delDynamic(int id) {
        // Takes the last index whose post id matches. With no match, index stays -1 and nothing is
        // removed.
        List<BroadCastDataBean> data = getAdapter().getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserNewsesBean().getId() == id) {
                index = i;
            }
        }

        // adapter.remove updates the data and notifies the removal for that index.
        if (index != -1) {
            getAdapter().remove(index);
        }
    }

    @Override
    public void setMaxCount(int maxCount) {
        // The total is posted with the user id under "user_action_num". A UserPlayActivity host is
        // also told directly.
        ActionCountBean actionCountBean = new ActionCountBean(userId, maxCount);
        EventBus.getDefault().post(actionCountBean, "user_action_num");
        if (getActivity() instanceof UserPlayActivity) {
            ((UserPlayActivity) getActivity()).setActionMax(maxCount);
        }
    }

    @Override
    public void remindSuccessResult() {
        // Marks the invite as sent locally and rebuilds the empty view, so it shows the thank-you
        // text and no longer sends invites on tap.
        userDetailBean.setInvitePublishNews(true);
        showEmptyView();
    }

    @Override
    public void setUserChatInfo(SlimUserResultBean usersBean, PersonChatBean chatInfo) {
        //不能直接私聊时弹出提示，否则进到聊天页面
        if (!chatInfo.isSucc()) {
            // The popup offers two routes. onOtherWx reopens the dialog with true, and onOtherChat
            // opens the chat with isGift set.
            UserStatusPopUtil.showPrivateChat(getActivity(), chatInfo, new UserStatusPopUtil.PopupListener() {
                @Override
                public void onOtherWx() {
                    mPresenter.openDialog(usersBean, true);
                }

                @Override
                public void onOtherChat() {
                    // In the gift chat, the icon comes from this page's userDetailBean thumbnail,
                    // while id and nick come from usersBean.
                    UserDetailBean detailBean = new UserDetailBean();
                    detailBean.setId(Integer.valueOf(usersBean.getId()));
                    detailBean.setIcon(userDetailBean.getIconThumbnail());
                    detailBean.setNick(usersBean.getNick());
                    ARouter.getInstance().build("/im/chatActivity")
                            .withSerializable("userDetailBean", detailBean)
                            .withBoolean("isGift", true)
                            .navigation();
                }
            });
        } else {
            // When chat is allowed, the chat page opens with only id and nick and no gift flag.
            UserDetailBean detailBean = new UserDetailBean();
            detailBean.setId(Integer.valueOf(usersBean.getId()));
            detailBean.setNick(usersBean.getNick());
            ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", detailBean).navigation();
        }
    }

    @Override
    public List<Object> getSortValuesMap() {
        // Returns null for an empty list. Otherwise it returns the last item's sort values, so
        // with 20 posts it reads index 19.
        if (getAdapter().getData().size() <= 0) return null;
        return getAdapter().getData().get(getAdapter().getData().size() - 1).getUserNewsesBean().getSortValues();
    }

    @Override
    public void showEmptyView() {
        // Own profile uses the base empty view. Other profiles get an animated view whose text and
        // tap action depend on the invite flag.
        if (isSelf) {
            super.showEmptyView();
        } else {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty, null, false);
            TextView tv = view.findViewById(R.id.tv);
            LottieAnimationView imageView = view.findViewById(R.id.iv);
            // This listener replays the animation. In the not-yet-invited branch it is replaced by
            // the invite listener, so a tap there sends an invite instead.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.playAnimation();
                }
            });
            // Already invited: both sexes show a thank-you text, and the animation plays once
            // right away.
            if (userDetailBean.isInvitePublishNews()) {
                imageView.setImageAssetsFolder("images");
                if (SexUtil.isMale(userDetailBean.getSex())) {
                    imageView.setAnimation("dongtai_boy.json");
                    tv.setText("多谢提醒😊\n");
                } else {
                    imageView.setAnimation("dongtai_girl.json");
                    tv.setText("多谢提醒😊\n等不及了就先找她私聊吧");
                }
                imageView.playAnimation();
            } else {
                imageView.setImageAssetsFolder("images");
                if (SexUtil.isMale(userDetailBean.getSex())) {
                    imageView.setAnimation("dongtai_boy.json");
                    tv.setText("轻拍一下他的头\n提醒他发动态吧");
                } else {
                    imageView.setAnimation("dongtai_girl.json");
                    tv.setText("轻拍一下她的头\n提醒她发动态吧");
                }
                // The tap sends the invite. remindSuccessResult then flips the flag and rebuilds
                // this view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.inviteUserPhotoNews(userId, "InvitePublishNews");
                    }
                });
            }
            // The adapter shows this view whenever its data is empty.
            getAdapter().setEmptyView(view);
        }

    }

    @Override
    public void setLikeResult(SuccessResult result) {
        //是否响应状态
        if (result.getNeedDone().equals(NeedDoneState.Real.toString())) {
            // Shown when the server asks for real-person verification. Any other result shows its
            // message.
            UserStatusPopUtil.showOnlyRealMan(mContext, "只有完成真人认证才能点赞哦", "完成认证，随意点赞");
        } else {
            showMessage(result.getMsg());
        }
    }

    /**
     * One popup is reused while open. Its listener routes compose, reply, delete, expand, refresh
     * and load-more to the presenter. Each fetch returns through onSecCommentsSuccess.
     */
    public void showCommentList(BroadCastDataBean actionDataBean) {
        if (commentListPopupView == null) {
            commentListPopupView = new CommentListPopupView(getContext());
        }
        // The callbacks capture the actionDataBean parameter, which hides the field. Refresh and
        // load-more use the post passed in, while sendComment reads the field.
        commentListPopupView
                .setOnSelectListener(new CommentListPopupView.CommentListener() {
                    @Override
                    public void comment() {
                        showInputComment();
                    }

                    @Override
                    public void refresh() {
                        commentPage = 1;
                        mPresenter.outerComment(actionDataBean.getUserNewsesBean().getId() + "", commentPage, false);

                    }

                    @Override
                    public void expandMore(ActionCommentDataBean item) {
                        // Asks for the comment's next reply page of 10 using its secPage. Results
                        // come back with isOuter false.
                        mPresenter.getInnerComments(new Page(item.getSecPage(), 10), item.getCommentsBean().getId() + "", item.getCommentsBean().getNewsId() + "");
                    }

                    @Override
                    public void delComment(ActionCommentDataBean item, boolean isMine) {
                        // Own comments open the delete confirmation. Other people's comments open
                        // a reply box aimed at that comment.
                        if (isMine) {
                            showDelComment(item, null);
                        } else {
                            showInputComment(item);
                        }

                    }

                    @Override
                    public void loadMore() {
                        commentPage += 1;
                        mPresenter.outerComment(actionDataBean.getUserNewsesBean().getId() + "", commentPage, false);
                    }
                });
        // Keyboard movement and dragging are off. The popup is destroyed on dismiss, and onShow
        // loads the first outer page.
        new XPopup.Builder(getContext())
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        // The first load uses commentPage, which is 1 on a fresh open because
                        // onDismiss resets it.
                        mPresenter.outerComment(actionDataBean.getUserNewsesBean().getId() + "", commentPage, false);

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // The destroyed popup must not be reused, so the field is cleared and the
                        // page reset for the next open.
                        commentListPopupView = null;
                        commentPage = 1;
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }
                })
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(commentListPopupView)
                .show();
    }

    public void showInputComment(ActionCommentDataBean item) {
        //创建弹窗
        CustomEditTextBottomPopup input = new CustomEditTextBottomPopup(getContext());
        // A reply sends the parent comment's id as pid and that comment author's id as refUserId.
        input.setSendListener(content -> {
            sendComment(content, String.valueOf(item.getCommentsBean().getId()), String.valueOf(item.getUsersBean().getId()));
        });
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .asCustom(input)
                .show();
    }

    public void showInputComment() {
        //创建弹窗
        CustomEditTextBottomPopup input = new CustomEditTextBottomPopup(getContext());
        // A top-level comment sends empty pid and refUserId.
        input.setSendListener(content -> {
            sendComment(content, "", "");
        });
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .asCustom(input)
                .show();
    }

    /**
     * Checks run in order: missing post data, comments forbidden, then empty content.
     * StringUtils.isEmpty rejects null and "", but text of only spaces passes.
     */
    private void sendComment(String content, String pid, String refUserId) {
        if (actionDataBean != null && actionDataBean.getUserNewsesBean() != null) {
            if (actionDataBean.getUserNewsesBean().isCommentForbidden()) {
                ToastUtils.showShort("当前用户设置为不能评论");
                return;
            }
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }

            // Sends the text, post id, pid, referenced user and post author id. The result arrives
            // in onSendSuccess.
            mPresenter.sendComment(content,
                    actionDataBean.getUserNewsesBean().getId() + "",
                    pid,
                    refUserId,
                    actionDataBean.getSlimUsersBean().getId() + "");
        } else {
            ToastUtils.showShort("当前用户数据异常");
        }
    }

    /**
     * Confirms, then deletes by the outer comment's id when item is set, else by sonItem's id.
     * Both use actionDataBean's post id.
     */
    public void showDelComment(ActionCommentDataBean item, OuterCommentsBean sonItem) {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)
                .asCustom(new delCommentsPop(getActivity(), () -> {
                    if (item != null) {
                        mPresenter.delComments(String.valueOf(item.getCommentsBean().getId()), actionDataBean.getUserNewsesBean().getId() + "");
                    } else {
                        mPresenter.delComments(String.valueOf(sonItem.getId()), actionDataBean.getUserNewsesBean().getId() + "");
                    }
                })).show();
    }


    @Override
    public void onSendSuccess(SuccessResult result) {
        // On success a reload follows. On failure the needDone value picks real-person, VIP,
        // either-one or plain message handling.
        if (result.isSucc()) {
            //评论成功后评论数加一，并重新拉取第一页评论
            commentNumDelta = 1;
            commentPage = 1;
            // The true flag makes onSecCommentsSuccess call setCommentContent, which applies
            // commentNumDelta and refreshes the preview lines in the list item.
            mPresenter.outerComment(result.getNewsId(), commentPage, true);
        } else {
            //是否响应状态
            if (NeedDoneState.Real.toString().equals(result.getNeedDone())) {
                UserStatusPopUtil.showOnlyRealMan(getContext(), "只有完成真人认证才能发布评论", "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(result.getNeedDone())) {
                // Any earlier "dialog" fragment is removed in the same transaction, so only one
                // pay dialog is open at a time.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Added to the back stack, so Back pops the pay dialog.
                ft.addToBackStack(null);

                // The pay dialog comes from ARouter, opened at index 6 with the "Comment"
                // privilege scene and the target user id.
                DialogFragment newFragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 6)
                        .withString("PrivilegeScene", "Comment")
                        .withString("targetUserId", result.getUserId() + "")
                        .navigation();
                newFragment.show(ft, "dialog");

            } else if (NeedDoneState.RealOrVip.toString().equals(result.getNeedDone())) {
                ((VipOrAuthPopup) new XPopup.Builder(getContext())
                        .asCustom(new VipOrAuthPopup(getContext())))
                        .setContent("真人认证或成为VIP后才可以发布评论")
                        .setConfirmAuthText("前往认证")
                        .setConfirmVipText("成为VIP")
                        .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                            // Either route dismisses the popup first. VIP opens the VIP page for
                            // the "Comment" scene, and auth opens the verification hint.
                            @Override
                            public void confirmVip(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/mine/vipPageActivity")
                                        .withString("PrivilegeScene", "Comment")
                                        .withString("targetUserId", result.getUserId() + "")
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

            } else {
                // Any other needDone value shows the server message.
                showMessage(result.getMsg());
            }
        }
    }

    /**
     * 页面不可见时释放视频
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Videos stop once the page is hidden.
        Jzvd.releaseAllVideos();
    }

    /**
     * Writes a reloaded comment page into the matching list item. It updates the stored count and
     * preview list, then patches the on-screen row if it is bound. max is the number of preview
     * lines, 0 to 2.
     */
    public void setCommentContent(OuterCommentResultBean bean, int max) {
        String newsId = bean.getPage().getNewsId();
        // When several posts share the id, the loop keeps the last match. If none match, nothing
        // changes.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == Integer.parseInt(newsId)) {
                actionDataBean = getAdapter().getData().get(i);
                mPos = i;
            }
        }
        // Returns when no post matched and the old actionDataBean has another id. For example,
        // newsId "42" with no post 42 and a previous post 7 changes nothing. Non-numeric ids throw
        // in parseInt.
        if (actionDataBean == null || actionDataBean.getUserNewsesBean().getId() != Integer.parseInt(newsId)) return;
        // The adapter position is mPos plus the header count. For example, mPos 3 with one header
        // gives 4. The result is null when the row is off screen.
        TextView tvCommentNum = (TextView) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.tv_comment_num);
        // commentNumDelta is the pending change to the comment count: 1 after a send, -1 after a
        // delete. With a stored count of 5 and commentNumDelta 1, the post now stores 6.
        actionDataBean.getUserNewsesBean().setCommentNum(actionDataBean.getUserNewsesBean().getCommentNum() + commentNumDelta);
        // Storing the preview comments on the bean lets a later rebind show them.
        actionDataBean.getUserNewsesBean().setNews2Comments(bean.getComments());
        getAdapter().getData().set(mPos, actionDataBean);
        getAdapter().notifyItemChanged(mPos + getAdapter().getHeaderLayoutCount());
        // For an off-screen row only the data changes, and the direct view edits are skipped.
        if (tvCommentNum == null) return;
        tvCommentNum.setVisibility(View.VISIBLE);
        // A count of zero hides the counter. Otherwise it shows the number.
        if (actionDataBean.getUserNewsesBean().getCommentNum() == 0) {
            tvCommentNum.setVisibility(View.GONE);
        } else {
            tvCommentNum.setText(String.valueOf(actionDataBean.getUserNewsesBean().getCommentNum()));
        }
        List<ActionCommentDataBean> dataBeans = BroadcastDataHelpers.assembleActionOuterCommentListData(bean);
        BLLinearLayout comment_layout = (BLLinearLayout) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_layout);
        TextView comment_one = (TextView) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_one);
        TextView comment_two = (TextView) getAdapter().getViewByPosition(mRecyclerView, mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_two);
        if (comment_layout == null || comment_one == null || comment_two == null) return;
        // max 0 hides the block, max 1 shows only the first line, and max 2 shows both.
        comment_layout.setVisibility(max == 0 ? View.GONE : View.VISIBLE);
        comment_two.setVisibility(max == 2 ? View.VISIBLE : View.GONE);
        // dataBeans must hold at least max entries, which the caller ensures with Math.min.
        for (int i = 0; i < max; i++) {
            SpannableStringBuilder showContent = new SpannableStringBuilder();
            String nick = dataBeans.get(i).getCommentsBean().getCommentUser().getNick() + ": ";
            String content = dataBeans.get(i).getCommentsBean().getContent();
            showContent.append(nick).append(content);
            // The nick with its ": " suffix is grey and the comment body is dark. Both spans are
            // measured from nick.length(), so the boundary follows the nick's length.
            showContent.setSpan(new ForegroundColorSpan(Color.parseColor("#959598")), 0, nick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            showContent.setSpan(new ForegroundColorSpan(Color.parseColor("#1C1C1E")), nick.length(), nick.length() + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (i == 0) {
                comment_one.setText(showContent);
            }
            if (i == 1) {
                comment_two.setText(showContent);
            }

        }
    }

    @Override
    public void onSecCommentsSuccess(OuterCommentResultBean bean, boolean isOuter, boolean isAddContent) {
        // isOuter picks the page kind: true for outer comments of a post, false for reply pages of
        // one comment.
        List<ActionCommentDataBean> dataBeans = BroadcastDataHelpers.assembleActionOuterCommentListData(bean);
        if (isOuter) {
            // commentPage == 1 tells the popup to replace its list rather than append. The count
            // passed in includes the pending commentNumDelta change.
            if (commentListPopupView != null && commentListPopupView.isShow()) {
                //处理一级评论
                commentListPopupView.setActionCommentDataBean(dataBeans, commentPage == 1, actionDataBean.getUserNewsesBean().getCommentNum() + commentNumDelta);
            }
            // The list item is updated only for reloads that follow a send, a delete or an event
            // from another page. Plain paging inside the popup leaves it alone. commentNumDelta is
            // then spent, so later loads count the stored number.
            if (isAddContent) {
                //同步更新列表条目里展示的评论
                setCommentContent(bean, Math.min(dataBeans.size(), 2));
                commentNumDelta = 0;
            }
        } else {
            //处理二级评论
            if (dataBeans.size() <= 0) return;
            // Only this branch reads back from the popup's list: the item whose inner replies are
            // extended is the one whose id the replies carry as pid; one no longer listed takes none.
            int position = commentListPopupView.indexOf(dataBeans.get(0).getCommentsBean().getPid());
            // Returns when no listed comment has that pid.
            if (position < 0) return;
            ActionCommentDataBean item = commentListPopupView.adapter.getData().get(position);
            List<OuterCommentsBean> sonComments = item.getCommentsBean().getSonComments();
            // secPage advances only when replies arrive. An empty reply page returns earlier, so
            // the next expand asks for the same page.
            item.setSecPage(item.getSecPage() + 1);
            List<OuterCommentsBean> replies = new ArrayList<>();
            for (ActionCommentDataBean s : dataBeans) {
                replies.add(s.getCommentsBean());
            }
            // New replies are appended in place to the comment's existing list, and the row is
            // repainted.
            sonComments.addAll(replies);
            commentListPopupView.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDelSuccess(String newsId) {
        //删除成功后评论数减一，并重新拉取第一页评论
        commentNumDelta = -1;
        // The popup restarts at page 1 for the delete, like after a send.
        commentPage = 1;
        // true makes the result update the list item through setCommentContent.
        mPresenter.outerComment(newsId, commentPage, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //其他页面评论发布或删除后同步更新，格式为 x>类型>动态id>用户id
    @Subscriber(tag = "COMMENT_UI_CHANGE")
    public void commentUiChange(String str) {
        // onSendSuccess and onDelSuccess set commentNumDelta again, so it is 0 only until one of
        // them runs.
        commentNumDelta = 0;
        // For example, "x>1>42>7" gives type "1", so it takes the send path with post "42" and
        // user "7". Any other type takes the delete path with post "42". Fewer than four parts for
        // send, or three for delete, throws ArrayIndexOutOfBoundsException.
        String[] params = str.split(">");
        if (params[1].equals("1")) {
            SuccessResult result = new SuccessResult();
            result.setNewsId(params[2]);
            result.setUserId(params[3]);
            result.setSucc(true);
            // The made-up success result reuses onSendSuccess, so the count goes up by one and the
            // first comment page reloads.
            onSendSuccess(result);
        } else {
            // Delete path: the count goes down by one and the first page reloads.
            onDelSuccess(params[2]);
        }
    }

}
