/*
 * Shows one post in detail: a list header with author info, text, an image grid or a looping
 * video, and like and comment counts, above a paged list of comments. initData injects "newId",
 * reads the logged-in user id, binds the header views and asks the presenter for the detail by id.
 * onInfoSuccess stores the detail in actionDataBean, which the header, the like toggle, the
 * comment actions and list loading all read. Presenter callbacks and EventBus subscribers
 * ("like_action", "like_cancle_action", "thumbs-up", "delete_action") change that shared bean and
 * the counters in place. While actionDataBean is null (before the detail arrives, or after
 * setNotFound), list loads return early and most click handlers do nothing.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.base.AppBaseListActivity;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.db.AppDataBase;
import com.elravo.base.db.ReleaseMediaModel;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.DoubleUtil;
import com.elravo.base.utils.Tools;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.SpannedGridLayoutManager;
import com.elravo.base.widget.preview.MojitoHelper;
import com.elravo.base.widget.preview.OtherMediaVideoLoad;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerActionDetailComponent;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.help.PlaySignPopUtil;
import com.elravo.liaoliao.broadcast.help.TopicItemClickUtils;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionDetailContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.ActionDetailPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.PlayCommentAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.PyqGridImgAdapter;
import com.elravo.liaoliao.broadcast.widget.BlurJzvd;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.ExpandableTextView;
import com.elravo.liaoliao.broadcast.widget.JZMediaExo;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.socialize.UMShareAPI;
import com.ypx.imagepicker.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.MultiContentLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import org.simple.eventbus.Subscriber;

/**
 * ================================================
 * 动态详情
 * ================================================
 */
public class ActionDetailSysActivity extends AppBaseListActivity<ActionCommentDataBean, ActionDetailPresenter> implements ActionDetailContract.View<ActionCommentDataBean> {
    /**
     * These views are bound by initFindId, most through mHeaderView. They stay null until initData
     * calls it, so nothing may touch them earlier.
     */
    private LottieAnimationView vip;
    private ImageView sex;
    private ImageView iv_tag_has_vip;
    private TextView nickName;
    private ExpandableTextView title;
    private RecyclerView pyq;
    private BlurJzvd blurJzvd;
    private TextView time;
    private TextView age;
    private TextView greet;
    private TextView likeNum;
    private TextView commentNum;
    private TextView address;
    private TextView sex_age_dian;
    private TextView tv_comment;
    private ImageView ivComment;
    private LottieAnimationView lottieLike;
    private ImageView authorImg;

    private TextView tvComment;
    boolean needRefresh = false;

    View ivPlayMore;
    //在线
    View online;
    //女神
    private LottieAnimationView ivTagGoddess;

    private RelativeLayout toolbar_more_text;
    private TextView tv_more;
    View viewContent;
    /**
     * Detail of the post on screen. It is null until onInfoSuccess and again after setNotFound.
     * Like, comment and delete callbacks change its counts and liked flag in place rather than
     * reloading it.
     */
    private BroadCastDataBean actionDataBean;
    private View viewFrozen;

    /**
     * Set from the intent by ARouter.inject in initData. It is used as the post id only when there
     * is no "data" extra.
     */
    @Autowired(name = "newId")
    int newId;


    /**
     * Id of the logged-in user. Comparing it with a comment's author id decides whether a tap
     * opens the delete popup or the reply box.
     */
    private int userId;
    private UserService userService;
    /**
     * The outer-comment adapter built in initAdapter. showEmptyView adds its empty footer to this
     * same instance.
     */
    private PlayCommentAdapter adapter;

    @Override
    public int getReHeaderView() {
        // Layout for the list header. initFindId looks up the header's views through mHeaderView.
        return R.layout.action_detail_header_sys;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection runs first, so newId already holds the intent extra when the fallback request
        // below reads it.
        ARouter.getInstance().inject(this);
        super.initData(savedInstanceState);
        // Starts the refresh spinner after 100 ms. A refresh that runs before the detail arrives
        // returns at its null check, and onInfoSuccess calls refresh again while the spinner is
        // still showing.
        mSwipeRefreshLayout.autoRefresh(100);
        setTitle("动态详情");
        PlayerFactory.getPlayManager().setVolume(0F, 0F);
        // An optional serialized post passed by the caller. Only its news id is used; the full
        // detail is always fetched again.
        BroadCastDataBean data = (BroadCastDataBean) getIntent().getSerializableExtra("data");
        userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Needs a logged-in user: the chain from getUserInfo to getId has no null checks.
        userId = userService.getUserInfo().getUser().getId();
        // Views are bound before the detail request goes out, because onInfoSuccess renders
        // straight into them.
        initFindId();

        // Chooses the id: the "data" extra's news id wins; without that extra, the injected newId
        // is used.
        if(data != null){
            mPresenter.getActionDetail(data.getUserNewsesBean().getId());
        }else {
            mPresenter.getActionDetail(newId);
        }
    }

    /**
     * Fills the header from actionDataBean. When the sex string is empty, the badges, sex icon,
     * colours and greeting are skipped; counts, address, like icon and media are always set.
     */
    private void initViewInfo() {
        // The content goes through TopicItemClickUtils together with the post's topics, and the
        // result goes into the inner TextView of the expandable view.
        title.setText(TopicItemClickUtils.setTextView(actionDataBean.getUserNewsesBean().getContent(), title.getContentTextView(), actionDataBean.getUserNewsesBean().getTopics(), true, ""));
        nickName.setText(Tools.getNickName(actionDataBean.getSlimUsersBean().getNick()));
        time.setText(actionDataBean.getUserNewsesBean().getReleaseTime());
        age.setText(String.valueOf(actionDataBean.getSlimUsersBean().getAge()));


        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder()
                .url(actionDataBean.getSlimUsersBean().getIcon())
                .isCircle(true)
                .imageView(authorImg)
                .build());
        if (!actionDataBean.getSlimUsersBean().getSex().isEmpty()) {
            // Only the exact strings "Famale" and "Male" are matched. Any other non-empty value
            // gets the male icon and colours, because woman is false, and all three badges are
            // hidden.
            boolean woman = "Famale".equals(actionDataBean.getSlimUsersBean().getSex());
            // The VIP badge needs both the "Male" sex string and isVip. The next badge needs
            // "Male" and isHisVip, and the goddess badge needs "Famale" and isGoddess.
            vip.setVisibility(!"Male".equals(actionDataBean.getSlimUsersBean().getSex()) || !actionDataBean.getSlimUsersBean().isVip() ? View.GONE : View.VISIBLE);
            iv_tag_has_vip.setVisibility(!"Male".equals(actionDataBean.getSlimUsersBean().getSex()) || !actionDataBean.getSlimUsersBean().isHisVip()? View.GONE : View.VISIBLE);
            ivTagGoddess.setVisibility(!"Famale".equals(actionDataBean.getSlimUsersBean().getSex()) || !actionDataBean.getSlimUsersBean().isGoddess() ? View.GONE : View.VISIBLE);
            sex.setImageResource(woman ? R.mipmap.broadcast_icon_woman_list : R.mipmap.broadcast_icon_man_list);
            age.setTextColor(ContextCompat.getColor(this, woman ? R.color.color_E84E88 : R.color.color_4E95E8));
            sex_age_dian.setTextColor(ContextCompat.getColor(this, woman ? R.color.color_E84E88 : R.color.color_4E95E8));
            greet.setText(woman ? "打招呼\uD83D\uDE4B‍♂️" : "打招呼\uD83D\uDE4B‍♀️");
        }
        // A zero count shows as an empty string, not "0". For example, 0 likes gives "" and 3
        // likes gives "3"; the same rule applies to comments below.
        likeNum.setText(actionDataBean.getUserNewsesBean().getLikeNum() == 0 ? "" : String.valueOf(actionDataBean.getUserNewsesBean().getLikeNum()));
        likeNum.setTextColor(actionDataBean.getUserNewsesBean().isLiked() ? getResources().getColor(R.color.color_E35050) : getResources().getColor(R.color.color_1C1C1E));
        commentNum.setText(actionDataBean.getUserNewsesBean().getCommentNum() == 0 ? "" : String.valueOf(actionDataBean.getUserNewsesBean().getCommentNum()));
        // The "评论" label above the list is hidden when there are no comments and otherwise shows
        // the count after two spaces.
        tv_comment.setVisibility(actionDataBean.getUserNewsesBean().getCommentNum() == 0 ? View.GONE : View.VISIBLE);
        tv_comment.setText("评论" + "  " + (actionDataBean.getUserNewsesBean().getCommentNum() == 0 ? "" : String.valueOf(actionDataBean.getUserNewsesBean().getCommentNum())));
        address.setText((!StringUtils.isEmpty(actionDataBean.getUserNewsesBean().getGeoAddress())) ? actionDataBean.getUserNewsesBean().getGeoAddress() : "");
        lottieLike.setImageResource(actionDataBean.getUserNewsesBean().isLiked() ? R.mipmap.base_ic_zan_action : R.mipmap.base_ic_zan_action_nonal);
        // Content must not be null here: isEmpty is called on it directly. Empty text hides the
        // expandable view.
        title.setVisibility(actionDataBean.getUserNewsesBean().getContent().isEmpty() ? View.GONE : View.VISIBLE);
        address.setVisibility(StringUtils.isEmpty(actionDataBean.getUserNewsesBean().getGeoAddress()) ? View.GONE : View.VISIBLE);
        // Media is set up last, after all text fields are filled.
        initMediaView();
    }

    /**
     * The two visibility flags need newsType "Normal", a non-empty list and a first item of
     * category "Vdo" or "Img". The setup below checks only the first item's category. So a post of
     * another type still gets its grid or player configured, but that view stays GONE.
     */
    private void initMediaView() {
        //Cate-文件类型：图片，视频
        boolean isVideo = "Normal".equals(actionDataBean.getUserNewsesBean().getNewsType()) && actionDataBean.getUserNewsesBean().getMediaUrls().size() != 0 && actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo");
        boolean isImage = "Normal".equals(actionDataBean.getUserNewsesBean().getNewsType()) && actionDataBean.getUserNewsesBean().getMediaUrls().size() != 0 && actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Img");
        this.pyq.setVisibility(isImage ? View.VISIBLE : View.GONE);
        blurJzvd.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        // Only the first media item's category decides between grid and video. A list with mixed
        // categories is still laid out by the first one.
        if (actionDataBean.getUserNewsesBean().getMediaUrls().size() > 0) {
            //图片对象
            if (actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Img")) {
                int count = actionDataBean.getUserNewsesBean().getMediaUrls().size();
                ViewGroup.LayoutParams layoutParams = pyq.getLayoutParams();
                // The grid height uses the item count and, for a single image, the first image's
                // width and height. See imgHeight for the values.
                layoutParams.height = imgHeight(count, actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getW(), actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getH());
                pyq.setLayoutParams(layoutParams);
                PyqGridImgAdapter gridImgAdapter = new PyqGridImgAdapter(actionDataBean.getUserNewsesBean().getMediaUrls());
                RecyclerView.LayoutManager layoutManager;
                //1为单个图片
                if (count == 1) {
                    layoutManager = new LinearLayoutManager(this);
                } else {
                    layoutManager = setManagerInfo(count);
                }
                pyq.setLayoutManager(layoutManager);
                pyq.setAdapter(gridImgAdapter);
                gridImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Builds two parallel lists, one entry per media item, in adapter order.
                        // For a video, imageList gets the video url and sourceList the thumbnail.
                        // For an image it is the other way round: imageList gets the thumbnail and
                        // sourceList the full url.
                        int imgCount = adapter.getData().size();
                        ArrayList<String> imageList = new ArrayList<>();
                        ArrayList<String> sourceList = new ArrayList<>();
                        for (int i = 0; i < imgCount; i++) {
                            UserNewsResultBean.MediaUrl mediaUrl = (UserNewsResultBean.MediaUrl) adapter.getData().get(i);
                            if ("Vdo".equals(mediaUrl.getCate())) {
                                imageList.add(mediaUrl.getUrl());
                                sourceList.add(mediaUrl.getUrlThumbnail());
                            } else {
                                imageList.add(mediaUrl.getUrlThumbnail());
                                sourceList.add(mediaUrl.getUrl());
                            }
                        }
                        // Opens the previewer from the grid at the tapped position, passing both
                        // lists and the loader below.
                        MojitoHelper.startRv(ActionDetailSysActivity.this, sourceList, imageList, pyq, R.id.iv_head, position, new MultiContentLoader() {
                            @Override
                            public ImageViewLoadFactory providerLoader(int type) {
                                // The factory is chosen from the item at the tapped position,
                                // captured from onItemClick, and the type argument is not read. So
                                // the tapped item's category decides between the video loader and
                                // the Sketch image loader.
                                UserNewsResultBean.MediaUrl mediaUrl = (UserNewsResultBean.MediaUrl) adapter.getData().get(position);
                                if (mediaUrl.getCate().equals("Vdo")) {
                                    return new OtherMediaVideoLoad(ActionDetailSysActivity.this);
                                }
                                return new SketchImageLoadFactory();
                            }

                            @Override
                            public boolean providerEnableTargetLoad(int position) {
                                return false;
                            }
                        }, null, null);
                    }
                });

                //视频对象
            } else if (actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo")) {

                // Only the first media item is played. It is set to loop, and the title is empty.
                JZDataSource jzDataSource = new JZDataSource(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl(), "");
                jzDataSource.looping = true;
                // Sets up the player at normal screen size with the JZMediaExo engine.
                blurJzvd.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaExo.class);
                ViewGroup.LayoutParams layoutParams = blurJzvd.getLayoutParams();
                // The player's height comes from videoHeight, using the first item's width and
                // height.
                layoutParams.height = videoHeight(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getW(), actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getH());
                blurJzvd.setLayoutParams(layoutParams);
                // This is a static setting on Jzvd, so it applies to every player instance, not
                // just this one. It is set before playback starts.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                blurJzvd.startVideoAfterPreloading();
                // Tapping the poster or the video surface opens the previewer with the video url
                // in both lists and a video loader for every page.
                blurJzvd.posterImageView.setOnClickListener(view -> {
                    ArrayList<String> imageList = new ArrayList<>();
                    ArrayList<String> sourceList = new ArrayList<>();
                    sourceList.add(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl());
                    imageList.add(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl());
                    MojitoHelper.start(ActionDetailSysActivity.this, sourceList, imageList, view, new MultiContentLoader() {
                        @Override
                        public ImageViewLoadFactory providerLoader(int type) {
                            return new OtherMediaVideoLoad(ActionDetailSysActivity.this);
                        }

                        @Override
                        public boolean providerEnableTargetLoad(int position) {
                            return false;
                        }
                    }, null);
                });
                // The same previewer launch as the poster tap, so a tap during playback behaves
                // the same way.
                blurJzvd.textureViewContainer.setOnClickListener(view -> {
                    ArrayList<String> imageList = new ArrayList<>();
                    ArrayList<String> sourceList = new ArrayList<>();
                    sourceList.add(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl());
                    imageList.add(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl());
                    MojitoHelper.start(ActionDetailSysActivity.this, sourceList, imageList, view, new MultiContentLoader() {
                        @Override
                        public ImageViewLoadFactory providerLoader(int type) {
                            return new OtherMediaVideoLoad(ActionDetailSysActivity.this);
                        }

                        @Override
                        public boolean providerEnableTargetLoad(int position) {
                            return false;
                        }
                    }, null);
                });
                // The thumbnail is loaded twice: sharp into the poster, and blurred with value 60
                // into blurBg, which sits behind the video.
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
                imageLoader.loadImage(this, ImageConfigImpl
                        .builder()
                        .url(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail())
                        .imageView(blurJzvd.posterImageView)
                        .build());
                imageLoader.loadImage(this, ImageConfigImpl
                        .builder()
                        .blurValue(60)
                        .url(actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrlThumbnail())
                        .imageView(blurJzvd.blurBg)
                        .build());
            }
        }
    }

    //视频高度按宽高比计算，介于3:4与16:9之间按屏宽换算
    public int videoHeight(int w, int h) {
        // Both bounds are float values parsed from strings returned by DoubleUtil.getPrice. The
        // branches expect maxRatio (3:4) to be below minRatio (16:9). Assuming bounds of 3/4 and
        // 16/9: a 1080x1920 video has ratio 0.5625 and gets 450 dp, a 1920x1080 video gets 200 dp,
        // and a 1080x1080 video gets screen width divided by 1.0.
        float maxRatio = Float.parseFloat(DoubleUtil.getPrice(3, 4));
        float minRatio = Float.parseFloat(DoubleUtil.getPrice(16, 9));
        // w is cast to float before dividing, so there is no integer truncation. If h is 0, the
        // ratio is Infinity and the 200 dp branch applies. If both are 0, the ratio is NaN: every
        // comparison is false, and the method returns 0.
        float ratio = (float) w / h;

        if (ratio <= maxRatio) { // 上限是3:4
            return ArmsUtils.dip2px(this, 450);
        } else if (ratio >= minRatio) { // 下限是16:9
            return ArmsUtils.dip2px(this, 200);
        } else if (ratio >= maxRatio && ratio <= minRatio) { //在中间
            return (int) (ScreenUtils.getScreenWidth(this) / ratio);
        }
        return 0;
    }

    /**
     * For a single image, the height is screen width divided by the ratio, clamped to the two
     * bounds. Counts from 2 to 9 get fixed dp heights that match the grid shapes in
     * setManagerInfo. Any other count returns 0.
     */
    public int imgHeight(int size, float w, float h) {
        switch (size) {
            case 1:
                float maxRatio = Float.parseFloat(DoubleUtil.getPrice(3, 4));
                float minRatio = Float.parseFloat(DoubleUtil.getPrice(16, 9));
                // w and h are floats, so an h of 0 gives Infinity (capped at 16:9) or, when w is
                // also 0, NaN, which reaches return 0. Example, with a screen width of 1080 px and
                // bounds of 3/4 and 16/9: ratio 0.5 is clamped to 1080 / 0.75 = 1440 px, and ratio
                // 1.0 gives 1080 px.
                float ratio = w / h;
                if (ratio >= minRatio) { // 上限是16:9
                    return (int) (ScreenUtils.getScreenWidth(this) / minRatio);
                } else if (ratio <= maxRatio) { // 下限是3:4
                    return (int) (ScreenUtils.getScreenWidth(this) / maxRatio);
                } else if (ratio > maxRatio && ratio < minRatio) { //在中间
                    return (int) (ScreenUtils.getScreenWidth(this) / ratio);
                }
                return 0;
            case 2: //两张图片，宽高相等
                return ConvertUtils.dp2px(201);
            case 3:
                return ConvertUtils.dp2px(266);
            case 4: //四张图片，宽高相等
                return ConvertUtils.dp2px(392);
            case 5: //上面两图，下面三图
                return ConvertUtils.dp2px(334);
            case 6: //上面三图，下面三图
                return ConvertUtils.dp2px(268);
            case 7:
            case 8:
            case 9:
                // Seven, eight and nine images share one height. The 3-column grid in
                // setManagerInfo holds them in up to three rows.
                return ConvertUtils.dp2px(398);
            default:
                return 0;
        }
    }

    /**
     * Returns a span layout for sizes 1 to 9 and null for any other size. Where columnSpan and
     * rowSpan are assigned after construction, those assignments decide the cell size, not the
     * SpanInfo constructor arguments.
     */
    public SpannedGridLayoutManager setManagerInfo(int size) {
        SpannedGridLayoutManager spannedGridLayoutManager = null;
        switch (size) {
            case 1: //单张图片走的LinearLayoutManager
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> SpannedGridLayoutManager.SpanInfo.SINGLE_CELL, 1, 1f);
                break;
            case 2: //两张图片，宽高相等
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> new SpannedGridLayoutManager.SpanInfo(1, 1), 2, 1f);
                break;
            case 3:
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            // Three images on 3 columns: item 0 spans 2 columns and 2 rows, and
                            // items 1 and 2 take single cells stacked in the third column beside
                            // it.
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(3, 2);
                            if (position == 0) {
                                spanInfo.columnSpan = 2;
                                spanInfo.rowSpan = 2;
                            } else {
                                spanInfo.columnSpan = 1;
                                spanInfo.rowSpan = 1;
                            }
                            return spanInfo;
                        }, 3, 1f);
                break;
            case 4: //上面两图，下面两图
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(2, 2);
                            spanInfo.columnSpan = 1;
                            spanInfo.rowSpan = 1;
                            return spanInfo;
                        }, 2, 1f);
                break;
            case 5: //上面两图，下面三图
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            // Five images on 6 columns: items 0 and 1 span 3x3 each and fill the
                            // first row (3+3=6), and items 2 to 4 span 2x2 each and fill the
                            // second row (2+2+2=6).
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(6, 5);
                            if (position == 0 || position == 1) {
                                spanInfo.columnSpan = 3;
                                spanInfo.rowSpan = 3;
                            } else {
                                spanInfo.columnSpan = 2;
                                spanInfo.rowSpan = 2;
                            }
                            return spanInfo;
                        }, 6, 1f);
                break;
            case 6: //上面三图，下面三图
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            // Six images on 3 columns, one cell each, so two rows of three.
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(3, 2);
                            spanInfo.columnSpan = 1;
                            spanInfo.rowSpan = 1;
                            return spanInfo;
                        }, 3, 1f);
                break;
            case 7:
            case 8:
            case 9:
                spannedGridLayoutManager = new SpannedGridLayoutManager(
                        position -> {
                            SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(3, 3);
                            spanInfo.columnSpan = 1;
                            spanInfo.rowSpan = 1;
                            return spanInfo;
                        }, 3, 1f);
                break;
        }
        return spannedGridLayoutManager;
    }

    /**
     * 删除动态
     *
     * @param actionDelSuccess
     */
    @Subscriber(tag = "delete_action")
    public void delAction(String actionDelSuccess) {
        // The event payload is not read, so any "delete_action" event closes this screen.
        finish();
    }


    /**
     * isThumbs blocks repeated like/unlike requests until a "thumbs-up" event with this news id
     * clears it. The request sends the inverse of the current liked state. Nothing is sent before
     * the detail has arrived or once it is not found.
     */
    private void toggleLike() {
        if(actionDataBean == null || actionDataBean.isThumbs()){
            return;
        }
        actionDataBean.setThumbs(true);
        // isLiked is not changed here. likeSuccess or likeCancel update it when their events
        // arrive, and a "thumbs-up" event clears the isThumbs guard.
        mPresenter.uploadFiveNew(actionDataBean.getUserNewsesBean().getId(), !actionDataBean.getUserNewsesBean().isLiked());
    }

    @Subscriber(tag = "thumbs-up")
    public void thumbsUp(int id){
        // Only an event carrying this post's id clears the guard. Events for other posts leave it
        // set.
        if(actionDataBean.getUserNewsesBean().getId() == id){
            actionDataBean.setThumbs(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player with the activity; onResume below resumes it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * 点赞
     */
    @Subscriber(tag = "like_action")
    public void likeSuccess(int id) {
        // Counts are updated locally, not reloaded. For example, 4 likes becomes 5, with the count
        // in the liked colour and the like animation playing once.
        if (actionDataBean.getUserNewsesBean().getId() == id) {
            actionDataBean.getUserNewsesBean().setLiked(true);
            actionDataBean.getUserNewsesBean().setLikeNum(actionDataBean.getUserNewsesBean().getLikeNum() + 1);
            likeNum.setText(String.valueOf(actionDataBean.getUserNewsesBean().getLikeNum()));
            likeNum.setTextColor(getResources().getColor(R.color.color_E35050));
            lottieLike.setAnimation("dianzan_black_lottie.json");
            // Taps on the like icon are disabled while the animation runs, so a second toggle
            // cannot start mid-animation.
            lottieLike.setEnabled(false);
            lottieLike.playAnimation();
            lottieLike.addAnimatorUpdateListener(animation -> {
                // A fraction of exactly 1 marks the last frame. Only then are taps re-enabled and
                // the static liked icon put back.
                if (animation.getAnimatedFraction() == 1f) {
                    lottieLike.setEnabled(true);
                    lottieLike.setImageResource(R.mipmap.base_ic_zan);
                }
            });
        }
    }

    @Subscriber(tag = "like_cancle_action")
    public void likeCancel(int id) {
        if (actionDataBean.getUserNewsesBean().getId() == id) {
            actionDataBean.getUserNewsesBean().setLiked(false);
            // Decrements locally. For example, 1 like becomes 0, which the branch below shows as
            // an empty string rather than "0".
            actionDataBean.getUserNewsesBean().setLikeNum(actionDataBean.getUserNewsesBean().getLikeNum() - 1);
            lottieLike.setImageResource(R.mipmap.base_ic_zan_action_nonal);
            if (actionDataBean.getUserNewsesBean().getLikeNum() == 0) {
                likeNum.setText("");
            } else {
                likeNum.setText(String.valueOf(actionDataBean.getUserNewsesBean().getLikeNum()));
            }
            likeNum.setTextColor(getResources().getColor(R.color.color_1C1C1E));
        }
    }

    /**
     * Called from initData after super.initData. Header views are looked up through mHeaderView,
     * and toolbar, bottom-bar and overlay views through the activity.
     */
    private void initFindId() {
        tvComment = findViewById(R.id.tv_bottom_comment);
        viewFrozen = findViewById(R.id.view_frozen);
        tv_comment = mHeaderView.findViewById(R.id.tv_comment);
        authorImg = mHeaderView.findViewById(R.id.author_img);
        toolbar_more_text = findViewById(R.id.toolbar_more_text);
        sex = mHeaderView.findViewById(R.id.sex);
        ivTagGoddess = mHeaderView.findViewById(R.id.goddess);
        online = mHeaderView.findViewById(R.id.online);
        vip = mHeaderView.findViewById(R.id.vip);
        iv_tag_has_vip = mHeaderView.findViewById(R.id.iv_tag_has_vip);
        age = mHeaderView.findViewById(R.id.age);
        time = mHeaderView.findViewById(R.id.time);
        sex_age_dian = mHeaderView.findViewById(R.id.sex_age_dian);
        title = mHeaderView.findViewById(R.id.title);
        pyq = mHeaderView.findViewById(R.id.pyq);
        address = mHeaderView.findViewById(R.id.address);
        lottieLike = mHeaderView.findViewById(R.id.lottie_like);
        blurJzvd = mHeaderView.findViewById(R.id.blur_video);
        likeNum = mHeaderView.findViewById(R.id.like_num);
        ivComment = mHeaderView.findViewById(R.id.iv_comment);
        commentNum = mHeaderView.findViewById(R.id.comment_num);
        greet = mHeaderView.findViewById(R.id.greet);
        nickName = mHeaderView.findViewById(R.id.nick_name);
        tv_more = findViewById(R.id.tv_more);


        // The toolbar's more button is shown with empty text, so only the icon set further down is
        // visible.
        toolbar_more_text.setVisibility(View.VISIBLE);
        tv_more.setText("");
        address.setOnClickListener(v -> {
            String city = actionDataBean.getUserNewsesBean().getGeoAddress();
            // An address whose last character is "市" is only a city, so no map is opened, nor for
            // a post without geo. The view is GONE for an empty address, which keeps the substring
            // in range.
            if ("市".equals(city.substring(city.length() - 1)) || actionDataBean.getUserNewsesBean().getGeo() == null) {//传下来的是市
                return;
            }
            // Opens the map screen with the post's coordinates and the full address string.
            ARouter.getInstance().build("/im/mapShow").withDouble("lat", actionDataBean.getUserNewsesBean().getGeo().getLat())
                    .withDouble("lon", actionDataBean.getUserNewsesBean().getGeo().getLon()).withString("address", city).navigation();
        });
        tv_more.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_more_black), null, null, null);
        tvComment.setOnClickListener(v -> {
            showInputComment();
        });
        tv_more.setOnClickListener(v -> {
            // The share popup opens only once the detail has loaded.
            if(actionDataBean != null){
                PlaySignPopUtil.showSharePop(this, actionDataBean, false);
            }
        });
        authorImg.setOnClickListener(v -> {
            if(actionDataBean != null){
                SlimUserResultBean slimUsersBean = actionDataBean.getSlimUsersBean();
                JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
                if(actionDataBean != null && actionDataBean.getSlimUsersBean() != null){
                    // Opens the author's profile with their id, sex and icon.
                    jumpService.enterPersonIndex(ActionDetailSysActivity.this, slimUsersBean.getId(), slimUsersBean.getSex(), slimUsersBean.getIcon());
                }
            }
        });
        ivComment.setOnClickListener(v -> {
            showInputComment();
        });
        commentNum.setOnClickListener(v -> {
            showInputComment();
        });
        // The like icon and the like count both toggle through the same guarded path.
        lottieLike.setOnClickListener(v -> {
            toggleLike();
        });
        likeNum.setOnClickListener(v -> {
            toggleLike();
        });
        greet.setOnClickListener(v -> {
            if(actionDataBean != null){
                // The second argument is false here. In setUserChatInfo, the onOtherWx path calls
                // openDialog again for the same user with true.
                mPresenter.openDialog(actionDataBean.getSlimUsersBean(), false);
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_action_detail_sys;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player and the share SDK's hold on this activity when the screen is
        // destroyed.
        Jzvd.releaseAllVideos();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from the more popup can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection; it also supplies mPresenter, with this activity bound as its view.
        DaggerActionDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public BaseQuickAdapter<ActionCommentDataBean, BaseViewHolder> initAdapter() {
        // Nested replies inside each outer comment have their own click and child-click listeners,
        // which are set here.
        adapter = new PlayCommentAdapter(R.layout.item_play_comment);
        adapter.setOnSecItemClickListener(onSecItemClickListener);
        adapter.setOnSecItemChildClickListener(onSecItemChildClickListener);
        return adapter;
    }

    BaseQuickAdapter.OnItemClickListener onSecItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap on a nested reply: if the current user wrote it, the delete popup opens for
            // that reply; otherwise the reply box opens, addressed to its author.
            OuterCommentsBean pidCommentBean = (OuterCommentsBean) adapter.getData().get(position);
            if (isAction) {
                //回复自己
                if (userId == pidCommentBean.getUserId()) {
                    showDelComment(null, pidCommentBean);
                } else {
                    showInputComment(pidCommentBean);
                }
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The same own-comment-or-reply choice, applied to a tap on an outer comment.
        ActionCommentDataBean actionCommentDataBean = (ActionCommentDataBean) adapter.getData().get(position);

        if (isAction) {
            //回复自己
            if (userId == actionCommentDataBean.getCommentsBean().getUserId()) {
                showDelComment(actionCommentDataBean, null);
            } else {
                showInputComment(actionCommentDataBean);
            }
        }
    }

    BaseQuickAdapter.OnItemChildClickListener onSecItemChildClickListener = (adapter, view, position) -> {
        // Every child click on a nested reply opens the reply author's profile; the view id is not
        // checked.
        OuterCommentsBean pidCommentBean = (OuterCommentsBean) adapter.getItem(position);
        JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
        jumpService.enterPersonIndex(ActionDetailSysActivity.this, pidCommentBean.getCommentUser().getId(),
                pidCommentBean.getCommentUser().getSex(), pidCommentBean.getCommentUser().getIcon());
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        //展开更多
        if (view.getId() == R.id.tv_more) {
            //获取相应数据
            secCommentsPosition = position;
            ActionCommentDataBean actionCommentDataBean = getAdapter().getData().get(position);
            Map<String, Object> params = new HashMap<>();
            // The request asks for the nested replies of this outer comment (pid) within this post
            // (newsId).
            params.put("pid", actionCommentDataBean.getCommentsBean().getId());
            params.put("newsId", actionCommentDataBean.getCommentsBean().getNewsId());
            mPresenter.getInnerComments(params);

            //跳转个人信息
        } else if (view.getId() == R.id.riv_icon_head) {
            ActionCommentDataBean actionCommentDataBean = getAdapter().getItem(position);
            JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
            jumpService.enterPersonIndex(ActionDetailSysActivity.this, actionCommentDataBean.getUsersBean().getId(), actionCommentDataBean.getUsersBean().getSex(), actionCommentDataBean.getUsersBean().getIcon());
        }
    }

    public void initOuterComment() {
        if (actionDataBean == null) return;
        // Reloads the first page of outer comments (true). Called after a comment is sent or
        // deleted, so the list matches the changed count.
        mPresenter.getOuterComment(actionDataBean, true);
    }

    @Override
    public void refresh() {
        if (actionDataBean == null) return;
        mPresenter.getOuterComment(actionDataBean, true);
    }


    @Override
    public void loadMore() {
        if (actionDataBean == null) return;
        // false asks the presenter for the next page instead of the first one.
        mPresenter.getOuterComment(actionDataBean, false);
    }


    @Override
    public void showEmptyView() {
        // Does nothing when the adapter has no header. Otherwise it adds an empty-state footer
        // below the header, with its text blanked.
        if (adapter.getHeaderLayoutCount() == 0) {
            return;
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("");
        adapter.addFooterView(emptyView);
    }

    @Override
    public void setMaxCount(int i) {

    }

    /**
     * True from its declaration; both comment-click handlers act only while it is true.
     */
    private boolean isAction = true;

    /**
     * 评论结果
     *
     * @param result
     */
    @Override
    public void onSendSuccess(@NonNull SuccessResult result) {
        // On success, the count goes up by one locally (changeCommentNum) and the first page of
        // comments is reloaded.
        if (result.isSucc()) {
            showMessage(result.getMsg());
            changeCommentNum();
            initOuterComment();
        } else {
            // need-done values are compared with the NeedDoneState enum names: Real opens the
            // verification popup, Vip the pay dialog, RealOrVip the choice popup, and anything
            // else shows the message.
            if (NeedDoneState.Real.toString().equals(result.getNeedDone())) {
                UserStatusPopUtil.showOnlyRealMan(this, "只有完成真人认证才能发布评论", "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(result.getNeedDone())) {
                // Any fragment already showing under the tag "dialog" is removed in the same
                // transaction, so only one pay dialog is ever shown.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Opens the pay fragment with index 6, the "Comment" scene and the post author's
                // id as the target.
                DialogFragment newFragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 6)
                        .withString("PrivilegeScene", "Comment")
                        .withString("targetUserId", actionDataBean.getUserNewsesBean().getUserId() + "")
                        .navigation();
                newFragment.show(ft, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(result.getNeedDone())) {
                VipOrAuthPopup vipOrAuthPopup = (VipOrAuthPopup) new XPopup.Builder(this)
                        .asCustom(new VipOrAuthPopup(this));
                vipOrAuthPopup.setContent("真人认证或成为VIP后才可以发布评论")
                        .setConfirmAuthText("前往认证")
                        .setConfirmVipText("成为VIP")
                        .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                            @Override
                            public void confirmVip(VipOrAuthPopup popup) {
                                popup.dismiss();
                                // Opens the VIP page with the same "Comment" scene and target user
                                // as the pay dialog.
                                ARouter.getInstance().build("/mine/vipPageActivity").withString("PrivilegeScene", "Comment")
                                        .withString("targetUserId", actionDataBean.getUserNewsesBean().getUserId() + "").navigation();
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
                        }).show();
            } else {
                showMessage(result.getMsg());
            }
        }
    }

    @Override
    public void onDelSuccess() {
        ToastUtils.showShort("删除评论成功");
        // Decrements locally, then reloads the comments. For example, 1 comment becomes 0, which
        // hides the label and blanks the count.
        int commentNum = actionDataBean.getUserNewsesBean().getCommentNum();
        actionDataBean.getUserNewsesBean().setCommentNum(commentNum - 1);
        initOuterComment();
        showCommentCount();

    }

    private void changeCommentNum() {
        // Increments locally. For example, 0 comments becomes 1, which shows the label as "评论  1".
        int commentNum = actionDataBean.getUserNewsesBean().getCommentNum();
        actionDataBean.getUserNewsesBean().setCommentNum(commentNum + 1);
        showCommentCount();
    }

    private void showCommentCount() {
        //评论数量为0，不展示
        if (actionDataBean.getUserNewsesBean().getCommentNum() == 0) {
            commentNum.setText("");
            tv_comment.setVisibility(View.GONE);
        } else {
            tv_comment.setVisibility(View.VISIBLE);
            commentNum.setText("" + actionDataBean.getUserNewsesBean().getCommentNum());
            tv_comment.setText("评论" + "  " + actionDataBean.getUserNewsesBean().getCommentNum());
        }
    }

    @Override
    public void onInfoSuccess(@NonNull BroadCastDataBean actionDataBean) {
        // When the current user wrote the post, media still awaiting upload is shown from local
        // files.
        this.actionDataBean = actionDataBean;
        if (this.actionDataBean.getUserNewsesBean().getUserId() == userService.getUserInfo().getUser().getId()) {
            // Reads every ReleaseMediaModel row from the local database.
            List<ReleaseMediaModel> mediaModels = SQLite.select()
                    .from(ReleaseMediaModel.class)
                    .queryList(FlowManager.getDatabase(AppDataBase.class));
            if (mediaModels.size() > 0) {
                for (ReleaseMediaModel mediaModel : mediaModels) {
                    LogUtils.debugInfo(mediaModel.getUrl());
                    if(!mediaModel.isUpload()) {
                        for (UserNewsResultBean.MediaUrl mediaUrl : this.actionDataBean.getUserNewsesBean().getMediaUrls()) {
                            // Example: a row with url X and isUpload false, matched to a media
                            // item with url X, sets both that item's url and its thumbnail to the
                            // row's local path.
                            if (mediaModel.getUrl().equals(mediaUrl.getUrl())) {
                                mediaUrl.setUrl(mediaModel.getLocalPath());
                                mediaUrl.setUrlThumbnail(mediaModel.getLocalPath());
                            }
                        }
                    }
                }
            }
        }
        // Renders the header, and through initMediaView the media, from the stored detail.
        initViewInfo();
        // A refresh that ran before the detail arrived returned early: its comments load now.
        if (mSwipeRefreshLayout.isRefreshing()) refresh();
    }

    @Override
    public void setUserChatInfo(SlimUserResultBean usersBean, @NonNull PersonChatBean personChatBean) {
        // When the chat check fails, a popup offers other routes. When it succeeds, the chat
        // screen opens directly with only the user's id and nick.
        if (!personChatBean.isSucc()) {
            UserStatusPopUtil.showPrivateChat(this, personChatBean, new UserStatusPopUtil.PopupListener() {
                @Override
                public void onOtherWx() {
                    mPresenter.openDialog(usersBean, true);
                }

                @Override
                public void onOtherChat() {
                    // This path also passes the post author's icon and the isGift flag to the chat
                    // screen.
                    UserDetailBean userDetailBean = new UserDetailBean();
                    userDetailBean.setId(usersBean.getId());
                    userDetailBean.setIcon(actionDataBean.getSlimUsersBean().getIcon());
                    userDetailBean.setNick(usersBean.getNick());
                    ARouter.getInstance().build("/im/chatActivity")
                            .withSerializable("userDetailBean", userDetailBean)
                            .withBoolean("isGift", true)
                            .navigation();
                }
            });
        } else {
            UserDetailBean userDetailBean = new UserDetailBean();
            userDetailBean.setId(usersBean.getId());
            userDetailBean.setNick(usersBean.getNick());
            ARouter.getInstance().build("/im/chatActivity")
                    .withSerializable("userDetailBean", userDetailBean)
                    .navigation();
        }
    }

    @Override
    public void setNotFound() {
        // Shows the frozen overlay. Clearing the detail makes the null-guarded handlers and list
        // loads do nothing.
        viewFrozen.setVisibility(View.VISIBLE);
        actionDataBean = null;
    }

    @Override
    public void setLikeResult(@NonNull SuccessResult result) {
        // Only the Real need-done case gets a popup; any other result just shows its message.
        if (result.getNeedDone().equals(NeedDoneState.Real.toString())) {
            UserStatusPopUtil.showOnlyRealMan(this, "只有完成真人认证才能点赞哦", "完成认证，随意点赞");
        } else {
            showMessage(result.getMsg());
        }
    }

    private int secCommentsPosition;

    @Override
    public void onSecCommentsSuccess(@NonNull OuterCommentResultBean listDataBeans) {
        List<ActionCommentDataBean> actionCommentDataBeans = BroadcastDataHelpers.assembleActionOuterCommentListData(listDataBeans);
        // An empty or null page returns at once, without advancing the row's page counter.
        if (actionCommentDataBeans == null || actionCommentDataBeans.size() <= 0) return;
        //获取评论位置，增加数据
        ActionCommentDataBean actionCommentBean = getAdapter().getData().get(secCommentsPosition);
        List<OuterCommentsBean> sonComments = actionCommentBean.getCommentsBean().getSonComments();
        actionCommentBean.setSecPage(actionCommentBean.getSecPage() + 1);

        //评论集合，用于添加
        List<OuterCommentsBean> addCommentLists = new ArrayList<>();
        for (ActionCommentDataBean actionCommentDataBean : actionCommentDataBeans) {
            addCommentLists.add(actionCommentDataBean.getCommentsBean());
        }
        sonComments.addAll(addCommentLists); //至此，数据都已经填充完毕
        // The whole list is redrawn, because the change is inside one row's nested list.
        getAdapter().notifyDataSetChanged();
    }

    private void delComment(String id) {
        Map<String, Object> params = new HashMap<>();
        // The comment id is sent as a string.
        params.put("id", id);
        mPresenter.delComments(params);
    }

    /**
     * Exactly one argument is expected to be non-null. The outer comment's id is used when it is
     * given, otherwise the nested reply's id.
     */
    public void showDelComment(ActionCommentDataBean actionCommentDataBean, OuterCommentsBean pidCommentBean) {
        new XPopup.Builder(ActionDetailSysActivity.this)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new delCommentsPop(ActionDetailSysActivity.this, () -> {
                    if (actionCommentDataBean != null) {
                        //自己
                        delComment(String.valueOf(actionCommentDataBean.getCommentsBean().getId()));
                    } else {
                        delComment(String.valueOf(pidCommentBean.getId()));
                    }
                }))
                .show();
    }

    //回复别人
    public void showInputComment(OuterCommentsBean pidCommentBean) {
        CustomEditTextBottomPopup customEditTextBottom = new CustomEditTextBottomPopup(this);
        customEditTextBottom.setSendListener(new CustomEditTextBottomPopup.SendListener() {
            @Override
            public void sendText(String content) {
                // Replying to a nested reply uses that reply's own pid, so the new reply goes
                // under the same outer comment and is addressed to the nested reply's author.
                sendComment(content, pidCommentBean.getPid() + "", pidCommentBean.getCommentUser().getId() + "");
            }
        });
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottom)
                .show();
    }

    public void showInputComment(ActionCommentDataBean actionCommentDataBean) {
        CustomEditTextBottomPopup customEditTextBottom = new CustomEditTextBottomPopup(this);
        // Replying to an outer comment uses its id as pid and its author as refUserId.
        customEditTextBottom.setSendListener(content -> sendComment(content, String.valueOf(actionCommentDataBean.getCommentsBean().getId()),
                String.valueOf(actionCommentDataBean.getUsersBean().getId())));
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottom)
                .show();
    }

    //图文评论
    public void showInputComment() {
        CustomEditTextBottomPopup customEditTextBottom = new CustomEditTextBottomPopup(this);
        customEditTextBottom.setSendListener(new CustomEditTextBottomPopup.SendListener() {
            @Override
            public void sendText(String content) {
                // A top-level comment on the post: pid and refUserId are empty strings.
                sendComment(content, "", "");
            }
        });
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottom)
                .show();
    }

    public void sendComment(String content, String pid, String refUserId) {
        // All three input popups send through here, so these checks apply to replies as well as
        // top-level comments.
        if(actionDataBean == null || actionDataBean.getUserNewsesBean() == null){
            ToastUtils.showShort("当前用户数据异常");
            return;
        }
        if (actionDataBean.getUserNewsesBean().isCommentForbidden()) {
            ToastUtils.showShort("当前用户设置为不能评论");
            return;
        }
        // Empty text is dropped without any message, and no request is sent.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The comment goes to this post's news id. The server's reply comes back through
        // onSendSuccess.
        params.put("newsId", actionDataBean.getUserNewsesBean().getId());
        params.put("pid", pid);
        params.put("refUserId", refUserId);
        mPresenter.sendComment(params);
    }
}
