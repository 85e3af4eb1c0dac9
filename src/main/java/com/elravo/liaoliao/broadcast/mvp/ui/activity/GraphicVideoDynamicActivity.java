/*
 * Shows a vertically paged feed of posts, one full-screen page per post, each with video or
 * images. The feed opens on a chosen post and then pages further through the presenter. The first
 * list is read as JSON from DySingleton under "data" and filtered to fit the mode from the intent
 * extras. After that, getActionList pages onward using a sortValues cursor and an exclude list of
 * ids. Likes, comments, chat, share and the presenter's callbacks all act on the current post.
 * They find it by reading the adapter position of the first attached RecyclerView child, and then
 * patch both the bound views and the list item in place. Paging state is kept in fields:
 * dynamicPage, sortValues and excludeNewsIds for the feed, and commentPage plus
 * commentListPopupView for the comment popup. initData must bind the views before it loads data
 * and installs the listeners.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.EventUtil;
import com.elravo.base.utils.UserOperationUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerGraphicVideoDynamicComponent;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.ActionListResultBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.help.PlaySignPopUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.GraphicVideoDynamicPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.GraphicImgAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.GraphicVideoDynamicAdapter;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.EventBanner;
import com.elravo.liaoliao.broadcast.widget.ExpandableTextView;
import com.elravo.liaoliao.broadcast.widget.GraphicVideoJzvd;
import com.elravo.liaoliao.broadcast.widget.OnViewPagerListener;
import com.elravo.liaoliao.broadcast.widget.ViewPagerLayoutManager;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * View side of the GraphicVideoDynamic MVP contract; mPresenter is the presenter injected by
 * setupActivityComponent, and every server call goes through it, with the results returning
 * through the overridden set/on callbacks below.
 */
public class GraphicVideoDynamicActivity extends AppBaseActivity<GraphicVideoDynamicPresenter> implements GraphicVideoDynamicContract.View {
    private ImageView back;
    private ImageView share;
    private FrameLayout bar;
    private RecyclerView rv;
    private SmartRefreshLayout srl;
    private LottieAnimationView guideLotte;
    private FrameLayout guide;
    /**
     * Replaced by a new popup on every showCommentList call; onSecCommentsSuccess dereferences it,
     * so comment results expect the list popup to have been shown at least once.
     */
    private CommentListPopupView commentListPopupView;
    private String cityCode;
    private String topicId;
    /**
     * Paging cursor for the feed: the sort values of the last loaded post, sent with every
     * getActionList call. It is cleared on refresh and moved forward after each non-empty page.
     */
    private List<Object> sortValues = new ArrayList<>();
    /**
     * Feed page number. Refresh resets it to 1. A non-video feed increments it before each
     * load-more; a video feed increments it after each result arrives, in setActionListResult.
     */
    private int dynamicPage = 1;
    /**
     * Page of top-level comments in the list popup. It is reset to 1 on dismiss, on refresh, and
     * after a send or delete, and loadMore pre-increments it.
     */
    private int commentPage = 1;
    /**
     * Set from the "video" extra; it chooses the initial filter in initData and when dynamicPage
     * moves during paging.
     */
    private boolean isVideo = false;
    /**
     * From the "userId" extra, 0 when absent; it is passed through unchanged to every
     * getActionList call.
     */
    private int userId = 0;
    /**
     * Ids of the posts kept from the initial data, sent with every getActionList call. Only
     * initData fills it, and refresh empties it.
     */
    private final List<Integer> excludeNewsIds = new ArrayList<>();

    /**
     * Builds the Dagger component from the app component and this view, then injects the fields of
     * this activity, including mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerGraphicVideoDynamicComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Layout resource for this screen; the views looked up in initViewInfo come from it.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_graphic_video_dynamic;
    }

    /**
     * Finds the views and installs a vertical ViewPagerLayoutManager, so each post fills one page,
     * plus a page listener that starts and releases media. It runs first in initData, because the
     * data loading and initListener both use rv and the adapter bound here.
     */
    private void initViewInfo() {
        back = findViewById(R.id.back);
        bar = findViewById(R.id.bar);
        share = findViewById(R.id.share);
        rv = findViewById(R.id.rv);
        srl = findViewById(R.id.srl);
        guideLotte = findViewById(R.id.guide_lotte);
        guide = findViewById(R.id.guide);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rv.setLayoutManager(viewPagerLayoutManager);
        rv.setAdapter(graphicVideoDynamicAdapter);
        // getViewByPosition, which every callback uses to reach the current page's views, looks
        // the views up through the RecyclerView bound here.
        graphicVideoDynamicAdapter.bindToRecyclerView(rv);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Once the first layout pass finishes, the first attached child is the visible
                // page; starting it here plays a video post the user opened without swiping.
                LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
                int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
                setViewInfo(absoluteAdapterPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Clears the adapter's manual flag whenever any page leaves the screen.
                graphicVideoDynamicAdapter.manual = false;
                // View type 2 is the video layout. The global player is released only when the
                // page leaving holds its URL, so a player that has already moved to another page
                // keeps running.
                if (graphicVideoDynamicAdapter.getItemViewType(position) == 2) {
                    GraphicVideoJzvd player = (GraphicVideoJzvd) graphicVideoDynamicAdapter.getViewByPosition(position, R.id.video);
                    if (Jzvd.CURRENT_JZVD != null && player.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        Jzvd.releaseAllVideos();
                    }
                } else {
                    // Image pages: the description is toggled, then the banner's data is set to
                    // null and its views are destroyed and removed when the page leaves; both
                    // lookups may return null when the view is already gone.
                    EventBanner eventBanner = (EventBanner) graphicVideoDynamicAdapter.getViewByPosition(position, R.id.vp2);
                    ExpandableTextView descView = (ExpandableTextView) graphicVideoDynamicAdapter.getViewByPosition(position, R.id.des);
                    if (descView != null)
                        descView.toggleExpansionStatus();
                    if (eventBanner != null) {
                        GraphicImgAdapter adapter = (GraphicImgAdapter) eventBanner.getAdapter();
                        adapter.setDatas(null);
                        eventBanner.destroy();
                        eventBanner.removeAllViews();
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean b) {
                // Each newly settled page goes through setViewInfo, which acts only on video
                // pages.
                setViewInfo(position);
            }
        });
    }

    /**
     * Starts the preloaded video on a video page (type 2) only when no Jzvd is currently
     * registered, so a page already playing is not restarted. It is called on first layout, on
     * page change and on resume after a pause; image pages do nothing.
     */
    public void setViewInfo(int position) {
        //视频播放
        if (graphicVideoDynamicAdapter.getItemViewType(position) == 2) {
            GraphicVideoJzvd player = (GraphicVideoJzvd) graphicVideoDynamicAdapter.getViewByPosition(position, R.id.video);
            if (Jzvd.CURRENT_JZVD == null) {
                player.startVideoAfterPreloading();
            }
        }
    }

    private void initListener() {
        // The swipe guide shows until the "Guide" flag is stored as true, which happens on a tap
        // or when its animation ends, so it appears at most until one of those happens.
        if (!SPUtils.getInstance().getBoolean("Guide")) {
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener((view) -> {
                SPUtils.getInstance().put("Guide", true);
                guide.setVisibility(View.GONE);
            });
            guideLotte.playAnimation();
            // The animation nudges the refresh layout one pixel per frame: down while the fraction
            // is up to 0.28, up from 0.28 to 0.78, down again until 1.0. At exactly 1.0 it stores
            // the flag and hides the guide.
            guideLotte.addAnimatorUpdateListener(animation -> {
                double elapsed = animation.getAnimatedFraction();
                if (elapsed <= 0.28) {
                    srl.scrollBy(0, 1);
                } else if (elapsed > 0.28 && elapsed <= 0.5) {
                    srl.scrollBy(0, -1);
                } else if (elapsed > 0.5 && elapsed <= 0.78) {
                    srl.scrollBy(0, -1);
                } else if (elapsed > 0.78 && elapsed < 1.0) {
                    srl.scrollBy(0, 1);
                } else if (elapsed == 1.0) {
                    srl.scrollBy(0, 0);
                    SPUtils.getInstance().put("Guide", true);
                    guide.setVisibility(View.GONE);
                }
            });
        }
        back.setOnClickListener(v -> {
            this.finish();
        });
        share.setOnClickListener(v -> {
            // Share acts on the post currently on screen, taken from the first attached child.
            LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
            int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
            BroadCastDataBean item = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
            if (item != null) {
                PlaySignPopUtil.showSharePop(this, item, false);
            }
        });
        // One handler covers all child views of a page. A fast repeat click is dropped before any
        // branch runs, and a null item is ignored.
        graphicVideoDynamicAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            BroadCastDataBean item = (BroadCastDataBean) baseQuickAdapter.getItem(i);
            //快速点击
            if (EventUtil.getInstance().isDoubleClick()) {
                return;
            }
            if (item != null) {
                // The message button always opens the input for a top-level comment (empty pid and
                // refUserId).
                if (view.getId() == R.id.message) {
                    showInputComment();
                } else if (view.getId() == R.id.click_like) {
                    // The heart button plays its animation and stays disabled until the fraction
                    // reaches 1, then hides itself. The love call targets the post author, and the
                    // operation_love_do and operation_love_cancel events later set its visibility.
                    LottieAnimationView newsLike = (LottieAnimationView) view;
                    newsLike.playAnimation();
                    newsLike.setEnabled(false);
                    newsLike.addAnimatorUpdateListener(animation -> {
                        if (animation.getAnimatedFraction() == 1) {
                            newsLike.setEnabled(true);
                            newsLike.setVisibility(View.GONE);
                        }
                    });
                    UserOperationUtil.love(this, item.getUserNewsesBean().getSlimUsersBean().getId());
                } else if (view.getId() == R.id.like) {
                    // Sends the opposite of the stored liked state; setLikeResult then updates the
                    // icon and count and writes the new state back to the item.
                    mPresenter.uploadFiveNew(item.getUserNewsesBean().getId(), !item.getUserNewsesBean().isLiked());
                } else if (view.getId() == R.id.comment) {
                    // With zero comments there is nothing to list, so the input opens directly;
                    // otherwise the comment list popup opens.
                    if (item.getUserNewsesBean().getCommentNum() == 0) {
                        showInputComment();
                    } else {
                        showCommentList(item);
                    }
                } else if (view.getId() == R.id.hi) {
                    //快速点击
                    if (EventUtil.getInstance().isDoubleClick()) {
                        return;
                    }
                    //发起聊天
                    UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                    if (userService.getUserInfo().getUser().getSex().equals(item.getSlimUsersBean().getSex())) {
                        showMessage("同性之间不能发起聊天");
                    } else {
                        mPresenter.openDialog(item.getSlimUsersBean().getId(), false);
                    }
                } else if (view.getId() == R.id.location_layout) {
                    String geoAddress = item.getUserNewsesBean().getGeoAddress();
                    // An address whose last character is 市, or a post without geo, opens no map.
                    String cityName = geoAddress.substring(geoAddress.length() - 1);
                    if ("市".equals(cityName) || item.getUserNewsesBean().getGeo() == null) {
                        return;
                    }
                    // Opens the map screen with the post's latitude, longitude and full address.
                    ARouter.getInstance().build("/im/mapShow")
                            .withDouble("lat", item.getUserNewsesBean().getGeo().getLat())
                            .withDouble("lon", item.getUserNewsesBean().getGeo().getLon())
                            .withString("address", geoAddress)
                            .navigation();
                } else if (view.getId() == R.id.header_Img) {
                    // Opens the author's profile through JumpService with the author's id, sex and
                    // icon.
                    SlimUserResultBean slimUsersBean = item.getSlimUsersBean();
                    JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
                    jumpService.enterPersonIndex(this, slimUsersBean.getId(), slimUsersBean.getSex(), slimUsersBean.getIcon());
                }
            }
        });
        // Refresh resets the page, cursor and exclude list, then asks for page 1 with the refresh
        // flag. setActionListResult replaces the list when dynamicPage is 1 and the layout is
        // refreshing.
        srl.setOnRefreshListener(refreshLayout -> {
            dynamicPage = 1;
            sortValues.clear();
            excludeNewsIds.clear();
            mPresenter.getActionList(tag, dynamicPage, sortValues, sex, isVideo, userId, excludeNewsIds, topicId, cityCode, true);
        });
        // Example: a non-video feed on page 1 sends page 2 here. A video feed sends the current
        // dynamicPage unchanged (1 after refresh), and setActionListResult then raises it to 2 for
        // the next request.
        srl.setOnLoadMoreListener(refreshLayout -> {
            //视频无限滚动
            if (!isVideo) {
                dynamicPage++;
            }
            mPresenter.getActionList(tag, dynamicPage, sortValues, sex, isVideo, userId, excludeNewsIds, topicId, cityCode, false);
        });
    }

    /**
     * Set on the first onPause; nothing shown here sets it back to false.
     */
    private boolean isPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Lets Jzvd pause the current player while the activity is in the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once any pause has happened, resume goes through setViewInfo, which starts the visible
        // video only when no player is registered; before the first pause, Jzvd resumes its own
        // current player.
        if (isPause) {
            LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
            int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
            setViewInfo(absoluteAdapterPosition);
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }

    /**
     * Handles the "operation_love_do" event by hiding the heart button of the page now on screen;
     * if that view cannot be found, nothing changes.
     */
    @Subscriber(tag = "operation_love_do")
    public void loveSuccess(int targetUserId) {
        //获取当前position
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        LottieAnimationView newsLove = (LottieAnimationView) graphicVideoDynamicAdapter.getViewByPosition(absoluteAdapterPosition, R.id.click_like);
        if (newsLove == null) {
            return;
        }
        newsLove.setVisibility(View.GONE);
    }

    /**
     * Handles the "operation_love_cancel" event by showing the heart button again and loading the
     * like_lottie.json animation into it.
     */
    @Subscriber(tag = "operation_love_cancel")
    public void loveCancel(int targetUserId) {
        //获取当前position
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        LottieAnimationView newsLove = (LottieAnimationView) graphicVideoDynamicAdapter.getViewByPosition(absoluteAdapterPosition, R.id.click_like);
        if (newsLove == null) {
            return;
        }
        newsLove.setVisibility(View.VISIBLE);
        newsLove.setAnimation("like_lottie.json");
    }

    /**
     * Order matters: views and adapter are bound first, the immersion bar then pushes the title
     * bar below the status bar, the data is loaded, and the listeners come last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initViewInfo();
        ImmersionBar.with(this)
                .titleBarMarginTop(bar)
                .init();
        if (getIntent() != null) {
            // The list itself comes from the DySingleton "data" entry as JSON; the intent carries
            // only the position, filters and target id.
            String json = (String) DySingleton.getInstance().get("data");
            List<BroadCastDataBean> data = GsonUtils.fromJson(json, new TypeToken<ArrayList<BroadCastDataBean>>() {
            }.getType());
            // "Pos" goes to the adapter as the image index to show, and "dynamicId" picks the post
            // to open.
            int pos = getIntent().getIntExtra("Pos", 0);
            userId = getIntent().getIntExtra("userId", 0);
            sex = getIntent().getStringExtra("Sex");
            tag = getIntent().getStringExtra("Tag");
            pkgName = getIntent().getStringExtra("Pkg");
            topicId = getIntent().getStringExtra("TopicId");
            cityCode = getIntent().getStringExtra("CityCode");
            isVideo = getIntent().getBooleanExtra("video", false);
            int id = getIntent().getIntExtra("dynamicId", 0);
            if (data != null && data.size() > 0) {
                // The cursor is seeded from the last post of the unfiltered list, and only when
                // its sort values hold exactly two entries; otherwise the empty list stays.
                List<Object> objects = data.get(data.size() - 1).getUserNewsesBean().getSortValues();
                if (objects.size() == 2) {
                    this.sortValues = objects;
                }
                // Video mode keeps posts whose first media has cate "Vdo" and whose newsType is
                // not "Play"; other modes keep any post with media that is not "Play". Example: a
                // post with no media is dropped in both modes, and an image-only post is kept only
                // when isVideo is false.
                List<BroadCastDataBean> collect = data.stream().filter(obj ->
                        isVideo ? !(obj.getUserNewsesBean().getMediaUrls().size() == 0 || !obj.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo") || "Play".equals(obj.getUserNewsesBean().getNewsType())) :
                                !(obj.getUserNewsesBean().getMediaUrls().size() == 0 || "Play".equals(obj.getUserNewsesBean().getNewsType()))
                ).collect(Collectors.toList());
                // Every kept id joins excludeNewsIds. The adapter gets its data only when an
                // item's id equals dynamicId, and the list then scrolls to that index; with no
                // match the adapter keeps its null data.
                for (int i = 0; i < collect.size(); i++) {
                    this.excludeNewsIds.add(collect.get(i).getUserNewsesBean().getId());
                    if (id == collect.get(i).getUserNewsesBean().getId()) {
                        graphicVideoDynamicAdapter.setImgPos(pos);
                        graphicVideoDynamicAdapter.setNewData(collect);
                        rv.scrollToPosition(i);
                    }
                }
            }
        }
        initListener();
    }

    //<editor-fold desc="List<BroadCastDataBean> actionListResult Adapter">
    private String pkgName, sex, tag;
    public GraphicVideoDynamicAdapter graphicVideoDynamicAdapter = new GraphicVideoDynamicAdapter(null);

    @Override
    public void setActionListResult(ActionListResultBean actionListResult) {
        // Turns the server result into adapter items through BroadcastDataHelpers before the
        // refresh or load-more branch picks replace or append.
        List<BroadCastDataBean> broadCastDataBeans = BroadcastDataHelpers.assembleActionListData(actionListResult);
        // Only a page-one result that arrives while refreshing replaces the list. A result marked
        // as the end also appends its items and then stops further loading.
        if (dynamicPage == 1 && srl.isRefreshing()) {
            srl.finishRefresh();
            graphicVideoDynamicAdapter.setNewData(broadCastDataBeans);
        } else {
            if (actionListResult.getPage().isIsEnd()) {
                srl.finishLoadMoreWithNoMoreData();
                graphicVideoDynamicAdapter.addData(broadCastDataBeans);
            } else {
                srl.finishLoadMore();
                graphicVideoDynamicAdapter.addData(broadCastDataBeans);
            }
        }
        // The cursor moves to the last new post's sort values; an empty page leaves the previous
        // cursor, so the next request repeats it.
        if (!broadCastDataBeans.isEmpty()) {
            this.sortValues = broadCastDataBeans.get(broadCastDataBeans.size() - 1).getUserNewsesBean().getSortValues();
        }
        // Video feeds advance the page here, once per received result, matching the load-more
        // listener, which leaves it alone for video.
        if (isVideo) {
            dynamicPage++;
        }
    }
    //</editor-fold>

    //<editor-fold desc="setLikeResult Adapter">
    @Override
    public void setLikeResult(SuccessResult successResult, boolean like) {
        // Works on whichever post is on screen when the result arrives, and returns early if the
        // item, the like icon or the count view is missing.
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        BroadCastDataBean item = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
        LottieAnimationView likeView = (LottieAnimationView) graphicVideoDynamicAdapter.getViewByPosition(absoluteAdapterPosition, R.id.like);
        TextView likeNumView = (TextView) graphicVideoDynamicAdapter.getViewByPosition(absoluteAdapterPosition, R.id.like_num);
        if (item == null || likeView == null || likeNumView == null) {
            return;
        }
        // Example: likeNum 5 with like true becomes 6, posts the post id on "like_action", plays
        // the white animation and swaps to the red icon at fraction 1; with like false it becomes
        // 4, posts on "like_cancle_action" and shows the white icon at once.
        int actionLikeNum = item.getUserNewsesBean().getLikeNum();
        if (like) {
            actionLikeNum++;
            EventBus.getDefault().post(item.getUserNewsesBean().getId(), "like_action");
            //喜欢的动画
            likeView.setAnimation("dianzan_white_lottie.json");
            likeView.playAnimation();
            likeView.setEnabled(false);
            likeView.addAnimatorUpdateListener(animation -> {
                if (animation.getAnimatedFraction() == 1) {
                    likeView.setEnabled(true);
                    likeView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_dynamic_like_red));
                }
            });
        } else {
            actionLikeNum--;
            EventBus.getDefault().post(item.getUserNewsesBean().getId(), "like_cancle_action");
            likeView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_dynamic_like_white));
        }
        likeNumView.setText(String.valueOf(actionLikeNum));
        // 同步列表数据
        item.getUserNewsesBean().setLiked(like);
        item.getUserNewsesBean().setLikeNum(actionLikeNum);
    }
    //</editor-fold>

    //<editor-fold desc="setUserChatInfo Adapter">
    @Override
    public void setUserChatInfo(PersonChatBean useChatInfo) {
        // Handles the openDialog result for the post on screen, and does nothing when no item is
        // found there.
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        BroadCastDataBean broadCast = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
        if (broadCast == null) {
            return;
        }
        // When the chat is refused, a popup gives two routes: onOtherWx repeats openDialog with
        // true, and onOtherChat opens the chat in gift mode with the rights count passed as the
        // "VipNum" string.
        if (!useChatInfo.isSucc()) {
            UserStatusPopUtil.showPrivateChat(this, useChatInfo, new UserStatusPopUtil.PopupListener() {
                /**
                 * 微信直聊
                 */
                @Override
                public void onOtherWx() {
                    mPresenter.openDialog(broadCast.getUserNewsesBean().getSlimUsersBean().getId(), true);
                }

                /**
                 * 打招呼礼物
                 */
                @Override
                public void onOtherChat() {
                    UserDetailBean userDetailBean = new UserDetailBean();
                    userDetailBean.setId(broadCast.getUserNewsesBean().getSlimUsersBean().getId());
                    userDetailBean.setNick(broadCast.getUserNewsesBean().getSlimUsersBean().getNick());
                    userDetailBean.setIcon(broadCast.getUserNewsesBean().getSlimUsersBean().getIcon());
                    userDetailBean.setIconThumbnail(broadCast.getUserNewsesBean().getSlimUsersBean().getIcon());
                    ARouter.getInstance().build("/im/chatActivity")
                            .withSerializable("userDetailBean", userDetailBean)
                            .withString("VipNum", "" + useChatInfo.getRightsNum())
                            .withBoolean("isGift", true).navigation();
                }
            });
        } else {
            //私聊
            UserDetailBean userDetailBean = new UserDetailBean();
            userDetailBean.setId(broadCast.getUserNewsesBean().getSlimUsersBean().getId());
            userDetailBean.setNick(broadCast.getUserNewsesBean().getSlimUsersBean().getNick());
            userDetailBean.setIcon(broadCast.getUserNewsesBean().getSlimUsersBean().getIcon());
            userDetailBean.setIconThumbnail(broadCast.getUserNewsesBean().getSlimUsersBean().getIcon());
            ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", userDetailBean).navigation();
        }
    }
    //</editor-fold>

    //<editor-fold desc="评论 Adapter">
    @Override
    public void onSendSuccess(SuccessResult result) {
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        BroadCastDataBean data = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
        if (data == null) {
            return;
        }
        if (!result.isSucc()) {
            if (NeedDoneState.Real.toString().equals(result.getNeedDone())) {
                UserStatusPopUtil.showOnlyRealMan(this, "只有完成真人认证才能发布评论", "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(result.getNeedDone())) {
                // Any fragment already tagged "dialog" is removed in the same transaction that
                // shows the pay fragment under that tag, so at most one such dialog is attached.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment previousHint = getSupportFragmentManager().findFragmentByTag("dialog");
                if (previousHint != null) {
                    transaction.remove(previousHint);
                }
                transaction.addToBackStack(null);
                DialogFragment hint = (DialogFragment) ARouter.getInstance().build("/index/PayFragment").withInt("index", 6).withString("PrivilegeScene", "Comment").withString("targetUserId", data.getUserNewsesBean().getUserId() + "").navigation();
                hint.show(transaction, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(result.getNeedDone())) {
                XPopup.Builder builder = new XPopup.Builder(this);
                VipOrAuthPopup vipOrAuthPopup = (VipOrAuthPopup) builder.asCustom(new VipOrAuthPopup(this));
                vipOrAuthPopup.setContent("真人认证或成为VIP后才可以发布评论")
                        .setConfirmAuthText("前往认证")
                        .setConfirmVipText("成为VIP")
                        .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                            @Override
                            public void confirmVip(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/mine/vipPageActivity")
                                        .withString("PrivilegeScene", "Comment").withString("targetUserId", data.getUserNewsesBean().getUserId() + "").navigation();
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
                showMessage(result.getMsg());
            }
        } else {
            // Tag format is pkgName>1>newsId>authorId, where 1 marks an added comment
            // (onDelSuccess sends 2). Example: pkgName "p", news 42, author 7 gives "p>1>42>7".
            String tags = pkgName + ">1>" + data.getUserNewsesBean().getId() + ">" + data.getSlimUsersBean().getId();
            EventBus.getDefault().post(tags, "COMMENT_UI_CHANGE");
            showMessage(result.getMsg());
            TextView commentNumView = (TextView) graphicVideoDynamicAdapter.getViewByPosition(absoluteAdapterPosition, R.id.comment_num);
            if (commentNumView == null) {
                return;
            }
            // The shown count and the stored count both go up by one; then the first comment page
            // is reloaded, and commentPage is reset to 1 inside the call argument.
            int commentNum = data.getUserNewsesBean().getCommentNum();
            commentNum++;
            commentNumView.setText(String.valueOf(commentNum));
            data.getUserNewsesBean().setCommentNum(commentNum);
            mPresenter.outerComment(data, commentPage = 1);
        }
    }

    /**
     * A pop result is a page of top-level comments for the list popup: commentPage == 1 tells it
     * to start over rather than append, and it is given the post's stored comment count. Any other
     * result holds replies to one comment.
     */
    @Override
    public void onSecCommentsSuccess(OuterCommentResultBean outerComments, boolean pop) {
        List<ActionCommentDataBean> actionCommentDataBean = BroadcastDataHelpers.assembleActionOuterCommentListData(outerComments);
        if (pop) {
            LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
            int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
            BroadCastDataBean item = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
            commentListPopupView.setActionCommentDataBean(actionCommentDataBean, commentPage == 1, item.getUserNewsesBean().getCommentNum());
        } else {
            if (actionCommentDataBean.size() > 0) {
                // Replies are appended to the comment they reply to (their pid), if still listed.
                // Its secPage is bumped, so the next expandMore asks for the following page.
                int parentIndex = commentListPopupView.indexOf(actionCommentDataBean.get(0).getCommentsBean().getPid());
                if (parentIndex < 0) return;
                ActionCommentDataBean parentComment = commentListPopupView.adapter.getData().get(parentIndex);
                List<OuterCommentsBean> sonComments = parentComment.getCommentsBean().getSonComments();
                parentComment.setSecPage(parentComment.getSecPage() + 1);
                List<OuterCommentsBean> outerCommentsBeans = new ArrayList<>();
                for (ActionCommentDataBean commentDataBean : actionCommentDataBean) {
                    OuterCommentsBean commentsBean = commentDataBean.getCommentsBean();
                    outerCommentsBeans.add(commentsBean);
                }
                sonComments.addAll(outerCommentsBeans);
                // Only the parent row is rebound, so the list keeps its scroll position while the
                // new replies appear under it.
                commentListPopupView.adapter.notifyItemChanged(parentIndex);
            }
        }
    }

    @Override
    public void onDelSuccess() {
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        BroadCastDataBean data = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
        if (data == null) {
            return;
        }
        //更新动态详情的评论数
        String tags = pkgName + ">2>" + data.getUserNewsesBean().getId() + ">" + data.getSlimUsersBean().getId();
        EventBus.getDefault().post(tags, "COMMENT_UI_CHANGE");
        TextView commentNumView = (TextView) graphicVideoDynamicAdapter.getViewByPosition(absoluteAdapterPosition, R.id.comment_num);
        if (commentNumView == null) {
            return;
        }
        int commentNum = data.getUserNewsesBean().getCommentNum();
        commentNum--;
        commentNumView.setText(String.valueOf(commentNum));
        data.getUserNewsesBean().setCommentNum(commentNum);
        mPresenter.outerComment(data, commentPage = 1);
    }

    /**
     * Reply to a reply: the reply's own pid is sent as the parent, so the new comment shares the
     * parent of the reply it answers, and that reply's author is the referenced user.
     */
    public void showInputComment(OuterCommentsBean sonComments) {
        CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(this);
        //设置自动打开键盘
        customEditTextBottomPopup.setSendListener(content -> {
            sendComment(content, String.valueOf(sonComments.getPid()), String.valueOf(sonComments.getCommentUser().getId()));
        });
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottomPopup).show();
    }

    /**
     * Reply to a top-level comment: its id becomes the pid and its author the referenced user.
     */
    public void showInputComment(ActionCommentDataBean actionCommentDataBean) {
        CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(this);
        customEditTextBottomPopup.setSendListener(content -> {
            sendComment(content, String.valueOf(actionCommentDataBean.getCommentsBean().getId()), String.valueOf(actionCommentDataBean.getUsersBean().getId()));
        });
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(customEditTextBottomPopup).show();
    }

    /**
     * Top-level comment on the post on screen. pid and refUserId are empty, the popup is given the
     * feed adapter, and dragging is off.
     */
    public void showInputComment() {
        CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(this);
        //设置自动打开键盘
        customEditTextBottomPopup.setSendListener(content -> {
            sendComment(content, "", "");
        });
        customEditTextBottomPopup.setAdapter(graphicVideoDynamicAdapter);
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .asCustom(customEditTextBottomPopup).show();
    }

    /**
     * Always targets the post on screen. Checks run in order: missing data, comments forbidden by
     * the author, empty content; each failure shows a toast and sends nothing, and a success
     * arrives in onSendSuccess.
     */
    private void sendComment(String content, String pid, String refUserId) {
        LayoutParams layoutParams = (LayoutParams) rv.getChildAt(0).getLayoutParams();
        int absoluteAdapterPosition = layoutParams.getAbsoluteAdapterPosition();
        BroadCastDataBean data = graphicVideoDynamicAdapter.getItem(absoluteAdapterPosition);
        if (data == null || data.getUserNewsesBean() == null) {
            ToastUtils.showShort("当前用户数据异常");
            return;
        }
        if (data.getUserNewsesBean().isCommentForbidden()) {
            ToastUtils.showShort("当前用户设置为不能评论");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("newsId", data.getUserNewsesBean().getId());
        map.put("pid", pid);
        map.put("refUserId", refUserId);
        mPresenter.sendComment(map);
    }

    /**
     * A new popup is built for every opening, and the field is replaced. onShow loads commentPage,
     * which is 1 after any earlier dismiss, and loadMore pre-increments it, so page 1 is followed
     * by a request for 2.
     */
    public void showCommentList(BroadCastDataBean actionDataBean) {
        commentListPopupView = new CommentListPopupView(this);
        commentListPopupView.setOnSelectListener(new CommentListPopupView.CommentListener() {
            @Override
            public void comment() {
                showInputComment();
            }

            @Override
            public void refresh() {
                mPresenter.outerComment(actionDataBean, commentPage = 1);
            }

            @Override
            public void expandMore(ActionCommentDataBean actionCommentDataBean) {
                // Asks for replies to one comment at its secPage, 10 per page;
                // onSecCommentsSuccess raises secPage once replies arrive, so the next expand asks
                // for the page after.
                Map<String, Object> map = new HashMap<>();
                Page page = new Page(actionCommentDataBean.getSecPage(), 10);
                map.put("page", page);
                map.put("pid", actionCommentDataBean.getCommentsBean().getId());
                map.put("newsId", actionCommentDataBean.getCommentsBean().getNewsId());
                mPresenter.getInnerComments(map);
            }

            @Override
            public void delComment(ActionCommentDataBean actionCommentDataBean, boolean isMe) {
                // For the user's own comment this opens the delete confirmation; for anyone else's
                // it opens a reply input for that comment.
                if (isMe) {
                    showDelComment(actionCommentDataBean, null);
                } else {
                    showInputComment(actionCommentDataBean);
                }
            }

            @Override
            public void loadMore() {
                mPresenter.outerComment(actionDataBean, ++commentPage);
            }
        });
        new XPopup.Builder(this)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        mPresenter.outerComment(actionDataBean, commentPage);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Resetting here makes the next popup start again from the first page of
                        // comments.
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
                        return false;
                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }
                })
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(commentListPopupView)
                .show();
    }

    /**
     * On confirm it deletes the top-level comment when one is given, or else the reply; the result
     * comes back in onDelSuccess.
     */
    public void showDelComment(ActionCommentDataBean actionCommentDataBean, OuterCommentsBean outerCommentsBean) {
        XPopup.Builder builder = new XPopup.Builder(this);
        delCommentsPop commentsDelPop = (delCommentsPop) builder.isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)
                .asCustom(new delCommentsPop(this, () -> {
                    if (actionCommentDataBean != null) {
                        mPresenter.delComments(String.valueOf(actionCommentDataBean.getCommentsBean().getId()));
                    } else {
                        mPresenter.delComments(String.valueOf(outerCommentsBean.getId()));
                    }
                }));
        commentsDelPop.show();
    }
    //</editor-fold>
}
