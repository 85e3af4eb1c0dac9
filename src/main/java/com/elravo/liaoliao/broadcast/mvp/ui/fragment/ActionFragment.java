/*
 * Shows a scrollable feed of posts for one scene, either as a single column or, for Featured, as a
 * two-column staggered grid, and handles taps for likes, profiles, maps, topics, comments and the
 * post detail screen. initView reads the scene, user id and city code from the fragment arguments
 * and sets funType before the base class builds the list, and most later methods branch on that
 * scene. refresh and loadMore ask the presenter for pages using the current cityCode, sex, sort
 * and the scene's tag, and the presenter reports back through the view callbacks such as
 * refreshSuccess, onAdvertSuccess, getHotListSuccess and onSecCommentsSuccess. EventBus
 * subscribers change the adapter's data in place after likes, deletions, city changes, comment
 * changes and upload progress. Videos auto-play when scrolling stops and are released while
 * scrolling, when the page is hidden and when the fragment is destroyed.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.elravo.base.base.AppBaseListFragment;
import com.elravo.base.base.FilterManager;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.ActionHotListBean;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.uploadservice.events.UploadingPausedStateChangedEvent;
import com.elravo.base.uploadservice.events.UploadsProgressEvent;
import com.elravo.base.uploadservice.model.PhotoUploadController;
import com.elravo.base.utils.AutoPlayUtils;
import com.elravo.base.utils.EventUtil;
import com.elravo.base.utils.PermissionUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.preview.MojitoHelper;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerActionComponent;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.ActionReleaseResultBean;
import com.elravo.liaoliao.broadcast.entity.ActionScene;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.entity.SlimUserResultBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.help.PlaySignPopUtil;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.ActionPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.GraphicVideoDynamicActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.UploadConstant;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.UserPlayActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ActionAdvertAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ActionDataAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.ActionDataStaggeredAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.HotListAdapter;
import com.elravo.liaoliao.broadcast.widget.CommentListPopupView;
import com.elravo.liaoliao.broadcast.widget.CustomEditTextBottomPopup;
import com.elravo.liaoliao.broadcast.widget.DySingleton;
import com.elravo.liaoliao.broadcast.widget.delCommentsPop;
import com.noober.background.view.BLLinearLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Holds list items of type BroadCastDataBean and acts as the presenter's view. When userId is 0
 * the list is the general feed, with a header holding the advert banner and hot list plus a
 * floating add button; any other userId shows a plain list of that user's posts with no header.
 */
public class ActionFragment extends AppBaseListFragment<BroadCastDataBean, ActionPresenter> implements ActionContract.View<BroadCastDataBean> {

    private Banner advertBanner;
    private CommentListPopupView commentListPopupView;
    private ConstraintLayout bn_action_layout;
    private RecyclerView mHotRecyclerView;
    private TextView hot_title;

    /**
     * Index in the adapter's data list, without the header offset, of the item last tapped or last
     * matched by setCommentContent; rows on screen are at mPos plus the header count.
     */
    private int mPos;

    /**
     * "Play" for the Play scene and "News" for every other scene, set in initView and sent with
     * each list request.
     */
    private String funType;
    private String sort;
    /**
     * Gender filter; null or empty sends null to the presenter, which means no gender filter.
     */
    private String sex;
    /**
     * City filter sent with each list request; stays empty unless passed in the arguments, set by
     * the City location header or changed by a city pick.
     */
    private String cityCode = "";
    private FrameLayout frameHeader;
    private TextView tvCity;
    private TextView tvTip;
    private View viewRelease;
    private TextView tvSend;
    private TextView tvProgress;
    private ProgressBar progressView;
    private String locationCityName;
    private boolean sexScreen = false;//默认不是屏蔽性别
    /**
     * Item the user last touched, or the item setCommentContent last matched; sendComment and
     * showDelComment take the post id and author from it.
     */
    private BroadCastDataBean actionDataBean;
    private RxPermissions rxPermissions = null;
    /**
     * Page of top-level comments in the comment popup; load-more raises it, while a refresh, a
     * send, a delete or closing the popup puts it back to 1.
     */
    private int commentPage = 1;
    private ActionScene scene;
    /**
     * 0 selects the general feed with its header; taken from the arguments in initView.
     */
    private int userId;
    private ImageView ivActionAdd;

    /**
     * Goes through the int overload with userId 0, so no "cityCode" key is stored and initView
     * reads the empty default.
     */
    public static ActionFragment newInstance(ActionScene scene) {
        return newInstance(0, scene);
    }

    /**
     * Stores no "userId" key, so initView reads 0 and the fragment shows the general feed with its
     * header.
     */
    public static ActionFragment newInstance(String cityCode, ActionScene scene) {
        ActionFragment xFragment = new ActionFragment();
        Bundle args = new Bundle();
        args.putString("cityCode", cityCode);
        args.putSerializable("scene", scene);
        xFragment.setArguments(args);
        return xFragment;
    }

    public static ActionFragment newInstance(int userId, ActionScene scene) {
        ActionFragment xFragment = new ActionFragment();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putSerializable("scene", scene);
        xFragment.setArguments(args);
        return xFragment;
    }

    /**
     * The user's posts in the News scene.
     */
    public static ActionFragment newInstance(int userId) {
        ActionFragment xFragment = new ActionFragment();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putSerializable("scene", ActionScene.News);
        xFragment.setArguments(args);
        return xFragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view and injects its
        // fields, mPresenter included, which initView uses right away.
        DaggerActionComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * List defaults are sort "Time" and no gender filter (funType, "News" or "Play", comes with
     * the scene in initView). Each refresh and load-more sends these values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSwipeRefreshLayout.autoRefresh();
        sex = null;
        sort = "Time";

        // The empty-state button checks, in order: the "first_open" flag posts the
        // default-location switch at once; otherwise a missing fine-location permission opens the
        // app settings and location turned off opens the GPS settings, and only when both pass is
        // the switch posted.
        mStartView.setOnClickListener((v) -> {
            if (SharePreferenceUtils.getBoolean(requireActivity(), "first_open")) {
                EventBus.getDefault().post(false, "switch_default_location");
                return;
            }

            if (!hasPermission(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
                PermissionUtil.openSettings(mContext);
                return;
            }

            if (!DeviceUtils.checkLocationEnabled(mContext)) {
                PermissionUtil.openGPSSettings(mContext);
                return;
            }

            EventBus.getDefault().post(false, "switch_default_location");
        });

        // Scroll handling for video: once scrolling stops the visible video is started, and while
        // the list moves vertically videos outside the visible range are released.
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
                // Horizontal-only or zero-distance callbacks are ignored, so layout passes do not
                // release players.
                if (dy != 0) {
                    if (scene.equals(ActionScene.Featured)) {
                        // Featured uses a staggered grid, which has no first/last visible call, so
                        // AutoPlayUtils.getOutRange supplies the two indices as an array instead.
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        int[] ints = AutoPlayUtils.getOutRange(layoutManager);
                        AutoPlayUtils.onScrollReleaseAllVideos(ints[0], ints[1], 1);
                    } else {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        AutoPlayUtils.onScrollReleaseAllVideos(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), 0.65f);
                    }
                }
            }
        });

        // The casts have to match initAdapter: Featured builds an ActionDataStaggeredAdapter and
        // every other scene an ActionDataAdapter, which also gets the scene name.
        if (scene.equals(ActionScene.Featured)) {
            ((ActionDataStaggeredAdapter) getAdapter()).setTag(getActionTag());
        } else {
            ((ActionDataAdapter) getAdapter()).setTag(getActionTag());
            ((ActionDataAdapter) getAdapter()).setPkgName(scene.getName());
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // Stops and frees every video player when the page leaves the screen, so no sound keeps
        // playing from a hidden list.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets the next upload-paused event call releaseNews again; see
        // uploadingPausedStateChangedEvent.
        UploadConstant.isUpload = true;
    }

    /**
     * Starts the video in the visible range. The player view id differs by layout: video1 in the
     * staggered item and blur_video in the linear item.
     */
    private void autoPlay() {
        if (scene.equals(ActionScene.Featured)) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int[] ints = AutoPlayUtils.getOutRange(layoutManager);
            AutoPlayUtils.onScrollPlayVideo(mRecyclerView, R.id.video1, ints[0], ints[1]);
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            AutoPlayUtils.onScrollPlayVideo(mRecyclerView, R.id.blur_video, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        autoPlay();
    }

    @Override
    protected void initView(@NonNull View view) {
        // The arguments have to be read before super.initView, because initAdapter,
        // getLayoutManager and getReHeaderView all branch on scene or userId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId", 0);
            cityCode = bundle.getString("cityCode", "");
            scene = (ActionScene) bundle.getSerializable("scene");
            funType = scene == ActionScene.Play ? "Play" : "News";
        }
        // The presenter gets the user id before any list request is made.
        mPresenter.setUserId(userId);
        super.initView(view);
        rxPermissions = new RxPermissions(this);

        // Header views exist only when getReHeaderView supplied a header layout, which happens
        // only for userId 0.
        if (userId == 0) {
            advertBanner = mHeaderView.findViewById(R.id.bn_action_banner);
            bn_action_layout = mHeaderView.findViewById(R.id.bn_action_layout);
            hot_title = mHeaderView.findViewById(R.id.hot_title);
            mHotRecyclerView = mHeaderView.findViewById(R.id.hot_list_rv);
        }

        if (userId == 0) {
            ivActionAdd = rootView.findViewById(R.id.iv_action_add);
            ivActionAdd.setVisibility(View.VISIBLE);
            // Posting starts with a rights check on the presenter instead of opening the editor
            // directly.
            ivActionAdd.setOnClickListener(v -> mPresenter.getRightsCheck());
        }
        tvTip = rootView.findViewById(R.id.tv_tip);
        viewRelease = rootView.findViewById(R.id.view_release);
        tvSend = rootView.findViewById(R.id.tv_send);
        tvProgress = rootView.findViewById(R.id.tv_progress);
        progressView = rootView.findViewById(R.id.progressView);

        frameHeader = rootView.findViewById(R.id.frame_header);
        // Like puts a tip with a close button into the header frame; City puts the location header
        // there through initLocationView.
        if (scene.equals(ActionScene.Like)) {
            View tipView = getLayoutInflater().inflate(R.layout.broadcast_layout_tip, null);
            tipView.findViewById(R.id.iv_close).setOnClickListener(v -> tipView.setVisibility(View.GONE));
            frameHeader.addView(tipView);
        } else if (scene.equals(ActionScene.City)) {
            initLocationView();
        }
        // Adverts are asked for in News, Like and City only; initAdvertData also skips single-user
        // lists.
        if (scene.equals(ActionScene.News)) {
            initAdvertData();
        }
        if (scene.equals(ActionScene.Like)) {
            initAdvertData();
        }
        if (scene.equals(ActionScene.City)) {
            initAdvertData();
        }
        // Loads the first page straight away, besides the autoRefresh that initData starts.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In City with no stored location, checkLocation decides whether to show the list or the
        // location prompt, because permission or GPS may have changed while the fragment was
        // paused.
        if (scene.equals(ActionScene.City)) {
            LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            if (service.getGeo() == null) {
                checkLocation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * Featured gets a light grey background behind its two-column cards; every other scene uses
     * the single-column item layout.
     */
    @Override
    public BaseQuickAdapter<BroadCastDataBean, BaseViewHolder> initAdapter() {
        if (scene.equals(ActionScene.Featured)) {
            mRecyclerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            return new ActionDataStaggeredAdapter(R.layout.item_action_staggered_data);
        }
        return new ActionDataAdapter(R.layout.item_action_data);
    }

    @Override
    public int getReHeaderView() {
        // Returning 0 tells the base list that there is no header, so single-user lists have no
        // banner or hot list.
        if (userId == 0) {
            return R.layout.head_action_list;
        }
        return 0;
    }

    /**
     * Adverts are requested for the "newsdesc" position and answered in onAdvertSuccess; only the
     * general feed (userId 0) has the banner for them.
     */
    private void initAdvertData() {
        if (userId != 0) return;
        Map<String, Object> params = new HashMap<>();
        params.put("position", "newsdesc");
        mPresenter.getAdvert(params);
    }

    /**
     * Taps that come too quickly one after another are dropped. Each accepted tap stores the item
     * and its index, which later presenter callbacks and comment actions read.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (EventUtil.getInstance().isDoubleClick()) {
            return;
        }
        mPos = position;
        actionDataBean = (BroadCastDataBean) adapter.getData().get(position);
        if (view.getId() == R.id.iv_play_like || view.getId() == R.id.tv_play_like_num) {
            // isThumbs blocks a second like tap until the "thumbs-up" event clears it. The request
            // sends the opposite of the current liked state, so the same tap likes or unlikes the
            // post.
            if (actionDataBean.isThumbs()) {
                return;
            }
            actionDataBean.setThumbs(true);
            mPresenter.uploadFiveNew(actionDataBean.getUserNewsesBean().getId(), !actionDataBean.getUserNewsesBean().isLiked());
        } else if (view.getId() == R.id.more) {
            PlaySignPopUtil.showSharePop(getActivity(), actionDataBean, false);
        } else if (view.getId() == R.id.author_img || view.getId() == R.id.iv_head_icon) {
            SlimUserResultBean usersBean = actionDataBean.getSlimUsersBean();
            ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation()).enterPersonIndex(mContext, usersBean.getId(), usersBean.getSex(), usersBean.getIcon());
        } else if (view.getId() == R.id.greet) {
            // false here; the private-chat popup in setUserChatInfo calls openDialog again with
            // true.
            mPresenter.openDialog(actionDataBean.getSlimUsersBean(), false);
        } else if (view.getId() == R.id.iv_comment_num || view.getId() == R.id.tv_comment_num || view.getId() == R.id.comment_layout) {
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() == 0) {
                showCommentList(actionDataBean);
            } else {
                onItemClick(adapter, view, position);
            }
        } else if (view.getId() == R.id.iv_avatar) {
            MojitoHelper.startNoView(getContext(), actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getUrl());
        } else if (view.getId() == R.id.address) {
            // The map opens only for an address whose last character is not "市" and which has
            // coordinates; taking the last character assumes the address is not empty.
            String address = actionDataBean.getUserNewsesBean().getGeoAddress();
            String addressLast = address.substring(address.length() - 1);
            if ("市".equals(addressLast) || actionDataBean.getUserNewsesBean().getGeo() == null) {
                return;
            }
            ARouter.getInstance().build("/im/mapShow")
                    .withDouble("lat", actionDataBean.getUserNewsesBean().getGeo().getLat())
                    .withDouble("lon", actionDataBean.getUserNewsesBean().getGeo().getLon())
                    .withString("address", address)
                    .navigation();
        } else if (view.getId() == R.id.topic_layout) {
            // The jump value has to be a numeric string, since Integer.parseInt throws
            // NumberFormatException on anything else.
            ARouter.getInstance().build("/trend/playDetail")
                    .withInt("newId", Integer.parseInt(actionDataBean.getUserNewsesBean().getJumpValue()))
                    .navigation();
        } else if (view.getId() == R.id.address) {
            String address = actionDataBean.getUserNewsesBean().getGeoAddress();
            String addressLast = address.substring(address.length() - 1);
            if (!"市".equals(addressLast)) {
                UserNewsResultBean.GeoBean geoBean = actionDataBean.getUserNewsesBean().getGeo();
                if (geoBean != null) {
                    ARouter.getInstance()
                            .build("/im/mapShow")
                            .withDouble("lat", geoBean.getLat())
                            .withDouble("lon", geoBean.getLon())
                            .withString("address", address)
                            .navigation();
                }
            }
        }
    }

    /**
     * Takes the post id as a string, parses it and removes each matching item from the data list,
     * then redraws the whole list.
     */
    @Subscriber(tag = "delete_action")
    public void delAction(String newsId) {
        if (getAdapter() != null) {
            for (int i = 0; i < getAdapter().getData().size(); i++) {
                BroadCastDataBean action = getAdapter().getData().get(i);
                if (action.getUserNewsesBean().getId() == Integer.parseInt(newsId)) {
                    getAdapter().getData().remove(action);
                    getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears isThumbs for the post so its like button accepts taps again.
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
     * Marks the post liked and adds one to its count, then, if the row is on screen, paints the
     * count red and plays the like animation. With a header the row sits one position lower, so
     * data index 3 is looked up at adapter position 4.
     */
    @Subscriber(tag = "like_action")
    public void likeSuccess(int newsId) {
        for (int position = 0; position < getAdapter().getData().size(); position++) {
            if (getAdapter().getData().get(position).getUserNewsesBean().getId() == newsId) {
                getAdapter().getData().get(position).getUserNewsesBean().setLiked(true);
                getAdapter().getData().get(position).getUserNewsesBean().setLikeNum(getAdapter().getData().get(position).getUserNewsesBean().getLikeNum() + 1);
                getAdapter().notifyItemChanged(position);
                LottieAnimationView imageView;
                TextView textView;
                if (mHeaderView == null) {
                    imageView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, position, R.id.iv_play_like);
                    textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, position, R.id.tv_play_like_num);
                } else {
                    imageView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, position + 1, R.id.iv_play_like);
                    textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, position + 1, R.id.tv_play_like_num);
                }
                // A row off screen has no views; its data are set and it binds them when shown.
                if (imageView == null || textView == null) continue;
                textView.setText(String.valueOf(getAdapter().getData().get(position).getUserNewsesBean().getLikeNum()));
                textView.setTextColor(mContext.getResources().getColor(R.color.color_E35050));
                imageView.setImageResource(R.mipmap.base_ic_zan);
                // The animation is read from the assets file on the calling thread each time a
                // like arrives.
                LottieComposition lottieComposition = LottieComposition.Factory.fromFileSync(mContext, "dianzan_black_lottie.json");
                imageView.cancelAnimation();
                imageView.setProgress(0);
                imageView.setComposition(lottieComposition);
                imageView.playAnimation();
                final LottieAnimationView finalImageView = imageView;
                // When the animation reaches its last frame the static liked icon is set again, so
                // the row ends up in its liked look.
                imageView.addAnimatorUpdateListener(animation -> {
                    if (animation.getAnimatedFraction() == 1) {
                        finalImageView.setImageResource(R.mipmap.base_ic_zan);
                    }
                });
            }
        }
    }

    /**
     * Marks the post unliked, takes one off its count and, if the row is on screen, restores the
     * unliked icon and colour, using the header offset as in likeSuccess.
     */
    @Subscriber(tag = "like_cancle_action")
    public void likeCancel(int newsId) {
        for (int position = 0; position < getAdapter().getData().size(); position++) {
            if (getAdapter().getData().get(position).getUserNewsesBean().getId() == newsId) {
                getAdapter().getData().get(position).getUserNewsesBean().setLiked(false);
                getAdapter().getData().get(position).getUserNewsesBean().setLikeNum(getAdapter().getData().get(position).getUserNewsesBean().getLikeNum() - 1);
                getAdapter().notifyItemChanged(position);
                LottieAnimationView imageView;
                TextView textView;
                if (mHeaderView == null) {
                    imageView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, position, R.id.iv_play_like);
                    textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, position, R.id.tv_play_like_num);
                } else {
                    imageView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, position + 1, R.id.iv_play_like);
                    textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, position + 1, R.id.tv_play_like_num);
                }
                // A row off screen has no views; its data are set and it binds them when shown.
                if (imageView == null || textView == null) continue;
                imageView.cancelAnimation();
                imageView.setImageResource(R.mipmap.base_ic_zan_action_nonal);
                // A count of 0 shows an empty label and any other count shows its number, for
                // example 5 shows "5".
                String likeNumber = getAdapter().getData().get(position).getUserNewsesBean().getLikeNum() == 0 ? "" : "" + getAdapter().getData().get(position).getUserNewsesBean().getLikeNum();
                textView.setText(likeNumber);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
                // Featured cards use their own unliked icon and a lighter count colour, which
                // replace the ones set just above.
                if (scene.equals(ActionScene.Featured)) {
                    imageView.setImageResource(R.mipmap.base_ic_zan_nonal);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_CBC5D9));
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (EventUtil.getInstance().isDoubleClick()) {
            return;
        }
        mPos = position;
        actionDataBean = (BroadCastDataBean) adapter.getData().get(position);
        if (actionDataBean.getUserNewsesBean().getNewsType().equals("Play")) {
            showCommentList(actionDataBean);
        } else {
            if (actionDataBean.getUserNewsesBean().getMediaUrls().size() > 0) {
                Intent intent = new Intent(getActivity(), GraphicVideoDynamicActivity.class);
                DySingleton.getInstance().put("data", GsonUtils.toJson(adapter.getData()));
                intent.putExtra("video", actionDataBean.getUserNewsesBean().getMediaUrls().get(0).getCate().equals("Vdo"));
                intent.putExtra("dynamicId", actionDataBean.getUserNewsesBean().getId());
                intent.putExtra("Sex", sex);
                intent.putExtra("Pkg", scene.getName());
                intent.putExtra("Tag", getActionTag());
                // Only City passes its city code, so the detail screen can page through the same
                // city's posts.
                if (scene.equals(ActionScene.City)) {
                    intent.putExtra("CityCode", cityCode);
                }
                startActivity(intent);
            }

        }
    }

    @Override
    public void onAdvertSuccess(List<ActionAdvertResultBean.DataBean> data) {
        // The banner shows only when adverts came back and the scene is News, Like or City;
        // otherwise the banner is hidden while its container, the hot list and their title stay
        // visible, and getHotListSuccess may hide those later.
        if (data.size() > 0 && (scene.equals(ActionScene.News) || scene.equals(ActionScene.Like) || scene.equals(ActionScene.City))) {
            advertBanner.setVisibility(View.VISIBLE);
            bn_action_layout.setVisibility(View.VISIBLE);
            mHotRecyclerView.setVisibility(View.VISIBLE);
            hot_title.setVisibility(View.VISIBLE);
            ActionAdvertAdapter advertAdapter = new ActionAdvertAdapter(getActivity(), data);
            advertAdapter.setOnBannerListener((OnBannerListener<ActionAdvertResultBean.DataBean>) (data1, position) -> {
                // Only adverts of jump type "h5" react to a tap; they open the web page, with an
                // empty title when the advert asks to hide the system title and the advert name as
                // title otherwise.
                if ("h5".equals(data1.getJumpTypeId())) {
                    if (data1.isHideSysTitle()) {
                        ARouter.getInstance().build("/login/base_web")
                                .withString("url", data1.getJumpTarget())
                                .withString("title", "")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/login/base_web")
                                .withString("url", data1.getJumpTarget())
                                .withString("title", data1.getName())
                                .navigation();
                    }
                }
            });

            advertBanner.addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setIndicator(new CircleIndicator(mContext))
                    .setAdapter(advertAdapter)
                    .setIndicatorPageChange()
                    .start();
        } else {
            advertBanner.setVisibility(View.GONE);
            bn_action_layout.setVisibility(View.VISIBLE);
            mHotRecyclerView.setVisibility(View.VISIBLE);
            hot_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态刷新进行定位判断
     */
    @Override
    public void refresh() {
        // When the user agreed to the permission notice, or GPS is on and fine location is
        // granted, the stored location is checked first. With GPS off the stored location and the
        // filter city are cleared; with GPS on but no stored city, a default-location switch is
        // posted.
        if (SharePreferenceUtils.getBoolean(requireActivity(), "private_permission")//用户同意过权限
                || (DeviceUtils.checkLocationEnabled(mContext)//开启了gps
                && hasPermission(mContext, "android.permission.ACCESS_FINE_LOCATION"))) {//已经获取定位权限
            LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            if (!DeviceUtils.checkLocationEnabled(mContext)) {
                service.saveGeo(null);
                FilterManager.getInstance().setCityBean(null);
            } else if (service.getGeo() == null || TextUtils.isEmpty(service.getGeo().getCity())) {
                EventBus.getDefault().post(false, "switch_default_location");
            }
        }
        // Always asks for the first page, true marking a refresh, and turns an empty gender into
        // null, so a cleared filter is sent as no filter.
        mPresenter.getActionList(funType, cityCode, TextUtils.isEmpty(sex) ? null : sex, sort, getActionTag(), true);
        // Players from the old rows are freed before the new page binds.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void loadMore() {
        // Same request as refresh with false, so the presenter appends the next page instead of
        // replacing the list.
        mPresenter.getActionList(funType, cityCode, TextUtils.isEmpty(sex) ? null : sex, sort, getActionTag(), false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (scene.equals(ActionScene.Featured)) {
            // Two vertical columns for Featured, which the auto-play code reads back as a
            // StaggeredGridLayoutManager.
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        return new LinearLayoutManager(mContext);
    }

    /**
     * Maps the scene to the tag sent to the server and handed to adapters and the detail screen:
     * News gives "Newest", Like "Liked", City "City", and any other scene "Recommend".
     */
    private String getActionTag() {
        String tag;
        switch (scene) {
            case News:
                tag = "Newest";
                break;
            case Like:
                tag = "Liked";
                break;
            case City:
                tag = "City";
                break;
            default:
                tag = "Recommend";
                break;
        }
        return tag;
    }


    /**
     * Applies the city, gender and sort filters together and starts a pull refresh, so the next
     * request carries all three, replacing the default sort "Time".
     */
    public void screenData(String cityCode, String gender, String sort) {
        this.cityCode = cityCode;
        this.sex = gender;
        this.sort = sort;
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_action;
    }

    /**
     * Besides the request filter, the adapter is told the gender too, so rows already drawn can
     * use it.
     */
    @Subscriber(tag = "screened_gender")
    public void setCurrentSex(String sex) {
        this.sex = sex;
        mSwipeRefreshLayout.autoRefresh();
        if (scene.equals(ActionScene.Featured)) {
            ((ActionDataStaggeredAdapter) getAdapter()).setSex(sex);
        } else {
            ((ActionDataAdapter) getAdapter()).setSex(sex);
        }
    }

    @Subscriber(tag = "release_action_success")
    public void releaseSuccess(String s) {
        // If uploads are still queued, the release bar shows progress from 0 and the upload events
        // drive it from there; with nothing queued the list refreshes after 800 ms so the new post
        // appears.
        if (PhotoUploadController.getFromContext().getUploadsCount() > 0) {
            viewRelease.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            tvProgress.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            tvProgress.setText("动态发布中…" + 0 + "%");
        } else {
            mSwipeRefreshLayout.autoRefresh(800);
        }
    }


    @Subscriber(tag = "delete_action")
    public void delDynamic(int newsId) {
        // Keeps the last matching index and removes that single item through the adapter, which
        // updates that row only.
        List<BroadCastDataBean> actionList = getAdapter().getData();
        int position = -1;
        for (int i = 0; i < actionList.size(); i++) {
            if (actionList.get(i).getUserNewsesBean().getId() == newsId) {
                position = i;
            }
        }
        if (position != -1) {
            getAdapter().remove(position);
        }
    }


    @Subscriber
    public void uploadingPausedStateChangedEvent(UploadingPausedStateChangedEvent event) {
        // isUpload works as a one-shot gate: the first paused event sends releaseNews and closes
        // it, and onStop or a successful publish opens it again.
        if (UploadConstant.isUpload) {
            UploadConstant.isUpload = false;
            mPresenter.releaseNews();
        }
    }

    @Subscriber
    public void uploadsProgressEvent(UploadsProgressEvent event) {
        // The event progress is a fraction turned into a truncated percent, for example 0.456
        // gives 45.
        int progress = (int) (event.getProgress() * 100);
        tvProgress.setText("动态发布中…" + progress + "%");
        progressView.setProgress(progress);
        // The bar is hidden and the list refreshed after 1500 ms only while the bar is showing, so
        // repeated 100% events refresh just once.
        if (progress >= 100) {
            if (viewRelease.getVisibility() == View.VISIBLE) {
                viewRelease.setVisibility(View.GONE);
                mSwipeRefreshLayout.autoRefresh(1500);
            }
        }
    }

    @Override
    public void showEmptyView() {
        // The empty view is built once per adapter; later calls find it already set and change
        // nothing.
        if (getAdapter().getEmptyView() == null) {
            View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.base_activity_network_error, null, false);
            ImageView errorViewLogo = errorView.findViewById(R.id.iv);
            TextView tv = errorView.findViewById(R.id.tv);
            TextView tvRetry = errorView.findViewById(R.id.tvRetry);
            errorViewLogo.setImageResource(R.mipmap.base_state_runing);
            getAdapter().setEmptyView(errorView);
            // In Like the button posts "msg_to_home" to go and discover people; in other scenes it
            // starts the same posting rights check as the add button.
            if (scene.equals(ActionScene.Like)) {
                tv.setText("你还没有喜欢的人\n喜欢之后可以在这里查看Ta的动态哦");
                tvRetry.setText("去发现");
                tvRetry.setOnClickListener(v -> EventBus.getDefault().post(false, "msg_to_home"));
            } else {
                tv.setText("率先发布动态吧");
                tvRetry.setText("去发布");
                tvRetry.setOnClickListener(v -> mPresenter.getRightsCheck());
            }
        }
    }

    @Override
    public void refreshSuccess(List<BroadCastDataBean> data, boolean canLoadMore) {
        super.refreshSuccess(data, canLoadMore);
        // Single-user lists have no tip to manage.
        if (userId != 0) {
            return;
        }
        if (sexScreen) {
            tvTip.setVisibility(View.VISIBLE);
            if (SexUtil.isMale(sex)) {
                tvTip.setText("已为您筛选男生动态");
            } else if (SexUtil.isFamale(sex)) {
                tvTip.setText("已为您筛选女生动态");
            } else {
                tvTip.setText("已为您展示所有动态");
            }
            sexScreen = false;
        }
        // The tip is hidden 2 s after each refresh, which also clears the "updated N posts" text
        // that setRefreshCount shows.
        tvTip.postDelayed(() -> tvTip.setVisibility(View.GONE), 2000);
    }

    @Override
    public void setMaxCount(int count) {
        // Only a host of type UserPlayActivity gets the total count; any other host ignores it.
        if (getActivity() instanceof UserPlayActivity) {
            ((UserPlayActivity) getActivity()).setActionMax(count);
        }
    }

    @Override
    public void setLikeResult(SuccessResult successResult) {
        // A like rejected for lack of real-person verification opens the verification prompt; any
        // other result just shows the server message.
        if (successResult.getNeedDone().equals(NeedDoneState.Real.toString())) {
            UserStatusPopUtil.showOnlyRealMan(mContext, "只有完成真人认证才能点赞哦", "完成认证，随意点赞");
        } else {
            showMessage(successResult.getMsg());
        }
    }

    @Override
    public void setRefreshCount(int count) {
        // A count of 0 or less leaves the tip as it is.
        if (count > 0) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("已更新" + count + "条动态");
        }
    }

    @Override
    public void queryProcessState(SuccessResult successResult) {
        UserStatusPopUtil.showReleaseTip(mContext, successResult, 1);
    }

    @Override
    public void setUserChatInfo(SlimUserResultBean usersBean, PersonChatBean bean) {
        // When chatting is not allowed yet, a popup offers two ways on: one asks the presenter
        // again with the flag true, the other opens the chat screen with the gift flag set. When
        // chatting is allowed the chat opens directly, with id and nickname only.
        if (!bean.isSucc()) {
            UserStatusPopUtil.showPrivateChat(getActivity(), bean, new UserStatusPopUtil.PopupListener() {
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
                    ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", userDetailBean)
                            .withBoolean("isGift",true)
                            .navigation();
                }
            });
        } else {
            //跳转聊天室
            UserDetailBean userDetailBean = new UserDetailBean();
            userDetailBean.setId(usersBean.getId());
            userDetailBean.setNick(usersBean.getNick());
            ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", userDetailBean).navigation();
        }
    }

    @Override
    public List<Object> getSortValuesMap(boolean canLoadMore) {
        if (getAdapter().getData().size() <= 0) {
            return null;
        }
        return getAdapter().getData().get(getAdapter().getData().size() - 1).getUserNewsesBean().getSortValues();
    }

    @Override
    public Map<String, Object> getRelease() {
        // Reads the draft post saved as JSON under "release_action" and parses it into a map for
        // releaseNews; Gson turns JSON numbers in such a map into Double.
        String releaseJson = SharePreferenceUtils.getString(Utils.getApp().getApplicationContext(), "release_action");
        Map<String, Object> map = GsonUtils.fromJson(releaseJson, Map.class);
        LogUtils.debugInfo(map.toString());
        return map;
    }

    @Override
    public void onPublishSuccess(ActionReleaseResultBean actionReleaseResultBean) {
        // On success the bar switches to its "sent" state for 2 s and isUpload is set again, so a
        // later upload can be released.
        if (actionReleaseResultBean.isSucc()) {
            try {
                UploadConstant.isUpload = true;
                viewRelease.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
                viewRelease.postDelayed(() -> viewRelease.setVisibility(View.GONE), 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Failures are handled in this order: needDone Real, Vip and RealOrVip come before the
            // "Modal" message style, and anything else ends as a plain message.
            if (NeedDoneState.Real.toString().equals(actionReleaseResultBean.getNeedDone())) {
                UserStatusPopUtil.showOnlyRealMan(mContext, "只有完成真人认证才能发布动态", "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(actionReleaseResultBean.getNeedDone())) {
                // Any earlier dialog under the tag "dialog" is removed in the same transaction, so
                // just one payment dialog shows; adding to the back stack lets Back close it.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                Fragment fragment = getChildFragmentManager().findFragmentByTag("dialog");
                if (fragment != null) {
                    ft.remove(fragment);
                }
                ft.addToBackStack(null);
                DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 6)
                        .withString("PrivilegeScene", "PostNews")
                        .navigation();
                dialogFragment.show(ft, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(actionReleaseResultBean.getNeedDone())) {
                VipOrAuthPopup popup = (VipOrAuthPopup) new XPopup.Builder(mContext)
                        .asCustom(new VipOrAuthPopup(mContext));
                popup.setContent("真人认证或成为VIP后才可以发布动态").setConfirmAuthText("前往认证").setConfirmVipText("成为VIP").setConfirmTextColor(R.color.white).setConfirmBackgroundColor(R.drawable.broadcast_shape_9580ff).setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                    @Override
                    public void confirmVip(VipOrAuthPopup pop) {
                        pop.dismiss();
                        ARouter.getInstance().build("/mine/vipPageActivity")
                                .withString("PrivilegeScene", "PostNews")
                                .navigation();
                    }

                    @Override
                    public void confirmAuth(VipOrAuthPopup pop) {
                        pop.dismiss();
                        ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                    }

                    @Override
                    public void cancel(VipOrAuthPopup pop) {
                        pop.dismiss();
                    }
                }).show();
            } else if ("Modal".equals(actionReleaseResultBean.getMsgStyle())) {
                CustomPopup customPopup = (CustomPopup) new XPopup.Builder(mContext).asCustom(new CustomPopup(mContext));
                customPopup.setContent(actionReleaseResultBean.getMsg())
                        .setConfirmTextColor(R.color.white).setConfirmBackgroundColor(R.drawable.broadcast_shape_9580ff)
                        .setConfirmText("知道了").setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup poup) {
                        //知道了
                        poup.dismiss();
                    }

                    @Override
                    public void cancel(CustomPopup poup) {
                        poup.dismiss();
                    }
                }).show();
            } else {
                showMessage(actionReleaseResultBean.getMsg());
            }
        }
    }

    /**
     * The hot list shows as a horizontal strip only when it has items and the scene is News, Like
     * or City; otherwise it and its title are hidden. A single-user list has no header for it.
     */
    @Override
    public void getHotListSuccess(List<ActionHotListBean> list) {
        // Single-user lists have no header views, and the fields used below would be null.
        if (userId != 0) return;
        if (list != null && list.size() > 0 && (scene.equals(ActionScene.News) || scene.equals(ActionScene.Like) || scene.equals(ActionScene.City))) {
            hot_title.setVisibility(View.VISIBLE);
            mHotRecyclerView.setVisibility(View.VISIBLE);
            HotListAdapter hotAdapter = new HotListAdapter(R.layout.item_hot_list);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHotRecyclerView.setLayoutManager(manager);
            hotAdapter.setNewData(list);
            // Tapping a hot item opens its topic, sending the topic id as a string and the user id
            // "0".
            hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    ARouter.getInstance().build("/topic/topic_detail")
                            .withString("topicId", "" + list.get(position).getId())
                            .withString("userId", "0")
                            .navigation();
                }
            });
            mHotRecyclerView.setAdapter(hotAdapter);
        } else {
            hot_title.setVisibility(View.GONE);
            mHotRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public List<Object> getSortValuesMap() {
        if (getAdapter().getData().size() <= 0) {
            return null;
        }
        return getAdapter().getData().get(getAdapter().getData().size() - 1).getUserNewsesBean().getSortValues();
    }

    private void initLocationView() {
        // Builds the City header from the stored location, or from the default city when none is
        // stored, and sets cityCode from it.
        View view = getLayoutInflater().inflate(R.layout.broadcast_layout_city_tip, null);

        tvCity = view.findViewById(R.id.tv_city);

        LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        CityBean cityBean = service.getGeo();
        if (cityBean != null) {
            locationCityName = cityBean.getCity();
            String code = cityBean.getCode();
            // Codes beginning with one of these four prefixes are cut to their first four digits
            // plus "00", for example "500105" becomes "500100".
            if (!TextUtils.isEmpty(code) && (code.startsWith("5001") || code.startsWith("1301") || code.startsWith("1101") || code.startsWith("3101")))
                code = code.substring(0, 4) + "00";
            cityCode = code;
        } else {
            locationCityName = CityBean.getDefaultCity().getCity();
            cityCode = CityBean.getDefaultCity().getCode();
        }
        tvCity.setText(locationCityName);
        view.findViewById(R.id.tv_value).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //城市选择
                ARouter.getInstance().build("/trend/cityChoose")
                        .withString("type", "filter")
                        .withString("title", "选择城市")
                        .navigation();
            }
        });
        // Clearing the frame first lets city_change rebuild the header without stacking copies.
        // This method does not refresh the list by itself.
        frameHeader.removeAllViews();
        frameHeader.addView(view);
    }

    @Subscriber(tag = "play_filter_city")
    public void switchCity(String result) {
        // The result is a JSON city; an empty or unparsable result leaves the filter as it is.
        if (!TextUtils.isEmpty(result)) {
            CityListDataBean.SecCityBean secCityBean = GsonUtils.fromJson(result, CityListDataBean.SecCityBean.class);
            if (secCityBean != null) {
                cityCode = secCityBean.getCode();
                // Only City uses an ActionDataAdapter that is told the city; the cast relies on
                // that.
                if (scene.equals(ActionScene.City)) {
                    ((ActionDataAdapter) getAdapter()).setCityCode(cityCode);
                }
                locationCityName = secCityBean.getName();
                if (tvCity != null) {
                    tvCity.setText(locationCityName);
                }
                // Reloads the list for the new city.
                mSwipeRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscriber(tag = "location_status")
    public void locationState(String locationMode) {
        // The mode string is not used; only the current GPS and permission state matter.
        checkLocation();
    }

    /**
     * In City, the list is hidden behind the location view unless GPS is on and permission is
     * granted. Other scenes always show the list. Hidden stays laid out (INVISIBLE): a refresh
     * asked for meanwhile opens the pull header, which needs the list measured.
     */
    private void checkLocation() {
        if (scene.equals(ActionScene.City)) {
            if (DeviceUtils.checkLocationEnabled(mContext) && hasPermission(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
                mLocationView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                Log.i("initlocation", scene + "附近不隐藏");
            } else {
                mLocationView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                Log.i("initlocation", scene + "附近隐藏");
            }
        } else {
            mLocationView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            Log.i("initlocation", scene + "其他不隐藏");
        }
    }


    @Subscriber(tag = "city_change")
    public void switchDefault(boolean isChange) {
        LogUtils.debugInfo("cityChange");
        // The Handler is tied to the looper of the thread the event arrives on; after 500 ms City
        // rebuilds its location header from the stored location, while other scenes do nothing.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (scene.equals(ActionScene.City)) {
                initLocationView();
            }
        }, 500);
    }


    public void showCommentList(BroadCastDataBean actionDataBean) {
        // A single popup is reused while it is open; onDismiss sets the field back to null, and
        // the popup is destroyed on dismiss, so the next opening builds a fresh one.
        if (commentListPopupView == null) {
            commentListPopupView = new CommentListPopupView(getContext());
        }
        // The listener uses the post passed in here for loading, while sending and deleting use
        // the actionDataBean field.
        commentListPopupView.setOnSelectListener(new CommentListPopupView.CommentListener() {
                    @Override
                    public void comment() {
                        showInputComment();
                    }

                    @Override
                    public void refresh() {
                        commentPage = 1;
                        mPresenter.outerComment("" + actionDataBean.getUserNewsesBean().getId(), commentPage, false);
                    }

                    @Override
                    public void expandMore(ActionCommentDataBean bean) {
                        // Replies are asked for at the comment's own secPage, 10 at a time;
                        // onSecCommentsSuccess moves secPage on.
                        mPresenter.getInnerComments(new Page(bean.getSecPage(), 10), "" + bean.getCommentsBean().getId(), "" + bean.getCommentsBean().getNewsId());
                    }

                    @Override
                    public void delComment(ActionCommentDataBean bean, boolean isMine) {
                        // A long press on one's own comment offers deletion; on someone else's
                        // comment it opens a reply box aimed at that comment.
                        if (isMine) {
                            showDelComment(bean, null);
                        } else {
                            showInputComment(bean);
                        }
                    }

                    @Override
                    public void loadMore() {
                        commentPage++;
                        mPresenter.outerComment("" + actionDataBean.getUserNewsesBean().getId(), commentPage, false);
                    }
                }
        );

        new XPopup.Builder(getContext())
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // The first page loads once the popup is on screen, because the result is
                        // only given to a popup that is showing.
                        mPresenter.outerComment("" + actionDataBean.getUserNewsesBean().getId(), commentPage, false);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Resetting here means the next post opened starts from page 1 with a new
                        // popup.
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

    public void showInputComment(ActionCommentDataBean bean) {
        CustomEditTextBottomPopup editTextBottomPopup = new CustomEditTextBottomPopup(getContext());
        // A reply sends the comment's id as pid and the commenter's id as the referenced user.
        editTextBottomPopup.setSendListener((s) -> sendComment(s, String.valueOf(bean.getCommentsBean().getId()), String.valueOf(bean.getUsersBean().getId())));
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .asCustom(editTextBottomPopup)
                .show();
    }

    public void showInputComment() {
        CustomEditTextBottomPopup editTextBottomPopup = new CustomEditTextBottomPopup(getContext());
        // A top-level comment sends empty pid and referenced-user values.
        editTextBottomPopup.setSendListener((s) -> sendComment(s, "", ""));
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .enableDrag(false)
                .asCustom(editTextBottomPopup)
                .show();
    }

    /*发布评论*/

    private void sendComment(String content, String pid, String refUserId) {
        // Checks run in order: missing post data, comments turned off for the post, then empty
        // text; the request passes the post id, pid, referenced user and the post author's id.
        if (actionDataBean != null && actionDataBean.getUserNewsesBean() != null) {
            if (actionDataBean.getUserNewsesBean().isCommentForbidden()) {
                ToastUtils.showShort("当前用户设置为不能评论");
                return;
            }
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }
            mPresenter.sendComment(content, "" + actionDataBean.getUserNewsesBean().getId(), pid, refUserId, "" + actionDataBean.getSlimUsersBean().getId());
        } else {
            ToastUtils.showShort("当前用户数据异常");
        }

    }

    /**
     * Deletes either an ActionCommentDataBean or an OuterCommentsBean; reply is used only when
     * bean is null.
     */
    public void showDelComment(ActionCommentDataBean bean, OuterCommentsBean reply) {
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)   //dialog消失后自动被回收
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)   //如果不加这个，评论弹窗会移动到软键盘上面
                .asCustom(new delCommentsPop(getActivity(), () -> {
                    // The delete request carries the comment id and the post id from
                    // actionDataBean, so the reload after deletion targets that post.
                    if (bean != null) {
                        mPresenter.delComments(String.valueOf(bean.getCommentsBean().getId()), "" + actionDataBean.getUserNewsesBean().getId());
                    } else {
                        mPresenter.delComments(String.valueOf(reply.getId()), "" + actionDataBean.getUserNewsesBean().getId());
                    }
                })).show();

    }

    /**
     * Comment-count delta applied by setCommentContent: 1 after a send, -1 after a delete; 0 again
     * once applied.
     */
    int commentNumDelta = 0;//评论字段修改，+ - 增减

    @Override
    public void onSendSuccess(SuccessResult successResult) {
        if (successResult.isSucc()) {
            // The reload passes commentPage = 1, which resets the field and requests page 1 at
            // once, so the popup list is replaced rather than extended.
            commentNumDelta = 1;
            mPresenter.outerComment(successResult.getNewsId(), commentPage = 1, true);
        } else {
            if (NeedDoneState.Real.toString().equals(successResult.getNeedDone())) {
                UserStatusPopUtil.showOnlyRealMan(getContext(), "只有完成真人认证才能发布评论", "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(successResult.getNeedDone())) {
                // Same payment dialog handling as for publishing, with scene "Comment" and the id
                // of the user whose post was commented on.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                Fragment fragment = getChildFragmentManager().findFragmentByTag("dialog");
                if (fragment != null) {
                    ft.remove(fragment);
                }
                ft.addToBackStack(null);
                DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 6)
                        .withString("PrivilegeScene", "Comment")
                        .withString("targetUserId", successResult.getUserId() + "")
                        .navigation();
                dialogFragment.show(ft, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(successResult.getNeedDone())) {
                VipOrAuthPopup popup = (VipOrAuthPopup) new XPopup.Builder(getContext())
                        .asCustom(new VipOrAuthPopup(getContext()));
                popup.setContent("真人认证或成为VIP后才可以发布评论").setConfirmAuthText("前往认证").setConfirmVipText("成为VIP").setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                    @Override
                    public void confirmVip(VipOrAuthPopup pop) {
                        pop.dismiss();
                        ARouter.getInstance().build("/mine/vipPageActivity")
                                .withString("PrivilegeScene", "Comment")
                                .withString("targetUserId", successResult.getUserId() + "")
                                .navigation();
                    }

                    @Override
                    public void confirmAuth(VipOrAuthPopup pop) {
                        pop.dismiss();
                        ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                    }

                    @Override
                    public void cancel(VipOrAuthPopup pop) {
                        pop.dismiss();
                    }
                }).show();
            } else {
                showMessage(successResult.getMsg());
            }
        }
    }

    /**
     * size is the number of preview comments to show, from 0 to 2. The item is found by the news id
     * in the response (a post not in this list changes nothing), and rows are offset by the
     * header count.
     */
    public void setCommentContent(OuterCommentResultBean data, int size) {
        String newsId = data.getPage().getNewsId();
        // Scans the whole list and keeps the last post whose id equals the response's news id, and
        // records its index in mPos.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getUserNewsesBean().getId() == Integer.parseInt(newsId)) {
                actionDataBean = getAdapter().getData().get(i);
                this.mPos = i;
            }
        }
        // actionDataBean may still hold an earlier post when none matched, so the id is compared
        // again before anything changes.
        if (actionDataBean == null || actionDataBean.getUserNewsesBean().getId() != Integer.parseInt(newsId)) {
            return;
        }
        TextView textView = (TextView) getAdapter().getViewByPosition(mRecyclerView, this.mPos + getAdapter().getHeaderLayoutCount(), R.id.tv_comment_num);
        // The pending delta is applied to the stored count, and the preview comments are replaced,
        // before the row is redrawn; a row that is off screen then binds the new values when it
        // shows.
        actionDataBean.getUserNewsesBean().setCommentNum(actionDataBean.getUserNewsesBean().getCommentNum() + commentNumDelta);
        actionDataBean.getUserNewsesBean().setNews2Comments(data.getComments());
        getAdapter().getData().set(this.mPos, actionDataBean);
        getAdapter().notifyItemChanged(this.mPos + getAdapter().getHeaderLayoutCount());
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // A count of 0 hides the count label instead of showing "0".
        if (actionDataBean.getUserNewsesBean().getCommentNum() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(String.valueOf(actionDataBean.getUserNewsesBean().getCommentNum()));
        }

        List<ActionCommentDataBean> dataBeans = BroadcastDataHelpers.assembleActionOuterCommentListData(data);
        BLLinearLayout cLayout = (BLLinearLayout) getAdapter().getViewByPosition(mRecyclerView, this.mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_layout);
        //评论
        TextView commentOne = (TextView) getAdapter().getViewByPosition(mRecyclerView, this.mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_one);
        TextView commentTwo = (TextView) getAdapter().getViewByPosition(mRecyclerView, this.mPos + getAdapter().getHeaderLayoutCount(), R.id.comment_two);
        if (cLayout == null || commentOne == null || commentTwo == null) {
            return;
        }
        // size 0 hides the whole preview box, size 1 shows only the first line and size 2 shows
        // both.
        cLayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        commentTwo.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < size; i++) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            String nick = dataBeans.get(i).getCommentsBean().getCommentUser().getNick();
            String separator = ": ";
            String content = dataBeans.get(i).getCommentsBean().getContent();
            stringBuilder.append(nick).append(separator).append(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#959598"));
            // The nickname and separator are grey and the content dark; for nick "Al" the first 4
            // characters, "Al: ", are grey and the rest of the text is dark.
            stringBuilder.setSpan(colorSpan, 0, nick.length() + separator.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorPlaySpan = new ForegroundColorSpan(Color.parseColor("#1C1C1E"));
            stringBuilder.setSpan(colorPlaySpan, nick.length() + separator.length(), nick.length() + separator.length() + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (i == 0) {
                commentOne.setText(stringBuilder);
            }
            if (i == 1) {
                commentTwo.setText(stringBuilder);
            }
        }

    }

    /**
     * isLoad true: top-level comments update the popup (replacing the list on page 1) and, with
     * isHavePage, the row preview. Otherwise the data are replies appended to the comment they
     * answer, and its secPage moves forward.
     */
    @Override
    public void onSecCommentsSuccess(OuterCommentResultBean data, boolean isLoad, boolean isHavePage) {
        List<ActionCommentDataBean> dataBeans = BroadcastDataHelpers.assembleActionOuterCommentListData(data);
        if (isLoad) {
            if (commentListPopupView != null && commentListPopupView.isShow()) {
                // The popup gets the stored count plus the pending delta, for example 10 stored
                // comments after a send shows 11; page 1 replaces its list and later pages extend
                // it.
                commentListPopupView.setActionCommentDataBean(dataBeans, commentPage == 1, actionDataBean.getUserNewsesBean().getCommentNum() + commentNumDelta);
            }
            if (isHavePage) {
                setCommentContent(data, Math.min(dataBeans.size(), 2));
                // Cleared once applied, so the next reload does not add the same change again.
                commentNumDelta = 0;
            }
        } else {
            if (dataBeans.size() > 0) {
                // The replies carry the id of their comment as pid; a comment no longer listed takes none.
                int parentIndex = commentListPopupView.indexOf(dataBeans.get(0).getCommentsBean().getPid());
                if (parentIndex < 0) return;
                ActionCommentDataBean parentComment = commentListPopupView.adapter.getData().get(parentIndex);
                List commentsBeans = parentComment.getCommentsBean().getSonComments();
                // Advancing secPage before appending means the next "expand" asks for the
                // following page of replies.
                parentComment.setSecPage(parentComment.getSecPage() + 1);
                List beanList = new ArrayList<>();
                for (ActionCommentDataBean commentDataBean : dataBeans) {
                    beanList.add(commentDataBean.getCommentsBean());
                }

                // The replies go into the parent's own list of child comments, and only that row
                // of the popup is redrawn.
                commentsBeans.addAll(beanList);//分页
                commentListPopupView.adapter.notifyItemChanged(parentIndex);
            }
        }
    }

    @Override
    public void onDelSuccess(String id) {
        // id is the post id; the first comment page of that post is reloaded and the count drops
        // by one when applied.
        commentNumDelta = -1;
        mPresenter.outerComment(id, commentPage = 1, true);
    }

    @Subscriber(tag = "COMMENT_UI_CHANGE")
    public void commentUiChange(String msg) {
        // The message looks like "<scene name>>1>123>45", split on ">": the scene name, then "1"
        // for a sent comment or anything else for a delete, the post id, and for a send the user
        // id. Only the fragment whose scene name matches reacts. The delta is cleared first, then
        // set again by onSendSuccess or onDelSuccess.
        commentNumDelta = 0;
        String[] arr = msg.split(">");
        if (arr[0].equals(scene.getName())) {
            if (arr[1].equals("1")) {
                SuccessResult successResult = new SuccessResult();
                successResult.setNewsId(arr[2]);
                successResult.setUserId(arr[3]);
                successResult.setSucc(true);
                onSendSuccess(successResult);
            } else {
                onDelSuccess(arr[2]);
            }
        }
    }

    @Override
    public void clearRefreshState() {

    }

    /**
     * 权限判断
     *
     * @param context
     * @param permission
     * @return
     */
    public boolean hasPermission(Context context, String permission) {
        return !lacksPermission(context, permission);
    }

    private static boolean lacksPermission(Context context, String permission) {
        // Counts as lacking only when the check reports denied; any other result counts as
        // granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
