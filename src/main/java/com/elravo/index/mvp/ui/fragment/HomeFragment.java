/*
 * Home screen: a pager of four scene tabs with a line indicator, a row of three entry tiles above
 * it, the current city, an ad image and a slot for review-status banners. initView picks the tab
 * set from the signed-in user's sex and builds the pages; initData and onResume fill in the city,
 * check network and location permission, and ask the presenter for ads, album settings and system
 * config. Presenter callbacks (loadAdSuccess, processDataSuccess, onLoadAlbumSettings) update the
 * views. EventBus subscribers drive city switching, relocation, status changes and header
 * resizing. The city state lives in the FilterManager singleton and LocationService's saved geo. A
 * four-step onboarding guide runs in order, and each step is skipped once its SU key is set.
 */
package com.elravo.index.mvp.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseFragment;
import com.elravo.base.base.BaseFragmentPagerAdapter;
import com.elravo.base.base.FilterManager;
import com.elravo.base.base.PaySceneState;
import com.elravo.base.base.ProcessingState;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.MineType;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.base.entity.RequestUrl;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.interfaces.ISelectCallback;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.AESEncrypt;
import com.elravo.base.utils.LocationStatusPopUtil;
import com.elravo.base.utils.LocationUtil;
import com.elravo.base.utils.PermissionUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.TabTitleUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.index.R;
import com.elravo.index.di.component.DaggerHomeComponent;
import com.elravo.index.dialog.FilterPop;
import com.elravo.index.mvp.contract.HomeContract;
import com.elravo.index.mvp.entity.HomeScene;
import com.elravo.index.mvp.entity.IndexSort;
import com.elravo.index.mvp.presenter.HomePresenter;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.index.widget.CompleteInfoPop;
import com.elravo.liaoliao.mine.entity.LoadAlbumSettingsBean;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.RoundShape;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页
 */
public class HomeFragment extends AppBaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Created in initView, and read by nearly every permission check below, so those handlers
     * assume the view has already been created.
     */
    private RxPermissions rxPermissions = null;
    /**
     * Set to true just before the user is sent to system settings from the permission tile.
     * onResume reads it to relocate once on the way back, then clears it.
     */
    private boolean isPermission = false;
    public String mWebUrl = "";
    /**
     * The last ad handed over by loadAdSuccess. When it is null the ad image is hidden and a tap
     * on it does nothing.
     */
    private ActionAdvertResultBean.DataBean dataBean;
    /**
     * Set to true by refreshAuth once a system-config request is sent, and reset by
     * processDataSuccess. While it is true, locationState does not send another request.
     */
    private boolean isLoad = false;
    private boolean isFirstLoc = true;
    /**
     * Built the first time a result demands a "UserDetail" change, then kept for later results,
     * which only show it or dismiss it.
     */
    CompleteInfoPop completeInfoPop = null;
    /**
     * Filter criteria handed to FilterPop. Created on the first filter tap and reused after that;
     * its location is set again on each tap.
     */
    IndexSort indexSort;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * True while frmTip holds a review banner. It decides whether "PROCESSING" is posted at the
     * end of processDataSuccess, and whether guide steps two to four show their header view.
     */
    boolean isHeadView = false;

    @BindView(R.id.tvErrorHint)
    TextView tvErrorHint;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.nearByRefresh)
    View nearByRefresh;
    @BindView(R.id.view_permission_set)
    View permissionSet;


    /**
     * Looked up by id instead of bound: ivFilter in initView, ivSearch in initData from rootView.
     */
    ImageView ivSearch;
    ImageView ivFilter;

    TextView tvLocationStatus;
    /**
     * Subscription of the permission request in location(); disposed in onDestroyView.
     */
    Disposable rxDisposable;
    /**
     * Subscription of the one-shot location request in locationStart; disposed in onDestroyView so
     * a late result cannot touch views that are gone.
     */
    Disposable locationDisposable;
    /**
     * Banner slot. Every add is preceded by removeAllViews, so it holds at most one banner view.
     */
    private FrameLayout frmTip;

    /**
     * The sex-error popup, kept so that sexError does not stack a second one and onPause can
     * dismiss it.
     */
    CustomPopup sexPop = null;

    /**
     * Alpha at which the next fade in shape() starts; it begins at 0.7 and then follows the last
     * target.
     */
    public float lastShapeAlpha = 0.7f;

    private MagicIndicator magicIndicator;
    private int lastIndex;
    /**
     * The page index from the most recent onPageSelected.
     */
    private int mTabPosition;
    private boolean isFirst;
    ViewPager viewPager;

    /**
     * Takes no arguments; each child page gets its scene through its own Bundle in initView
     * instead.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Builds the Dagger component from the app-wide component with this fragment as the contract
     * view, then injects this fragment's injected members.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must exist before any listener below calls isGranted, because the guide and permission
        // checks all go through it.
        rxPermissions = new RxPermissions(this);
        View view = inflater.inflate(R.layout.index_fragment_home, container, false);

        // Can be null, which is why the callback setup and onRefresh below check it first.
        indexActivity = (IndexActivity) getActivity();

        viewPager = view.findViewById(R.id.viewPager);
        ivFilter = view.findViewById(R.id.iv_filter);
        tab_menu = view.findViewById(R.id.tab_menu);
        layout_invite = view.findViewById(R.id.layout_invite);
        layout_red_pavilion = view.findViewById(R.id.layout_red_pavilion);
        layout_mystery_box = view.findViewById(R.id.layout_mystery_box);
        invite_icon = view.findViewById(R.id.invite_icon);
        red_people_icon = view.findViewById(R.id.red_people_icon);
        mystery_box_icon = view.findViewById(R.id.mystery_box_icon);
        invite_title_tv = view.findViewById(R.id.invite_title_tv);
        invite_content_tv = view.findViewById(R.id.invite_content_tv);
        red_people_title_tv = view.findViewById(R.id.red_people_title_tv);
        red_people_content_tv = view.findViewById(R.id.red_people_content_tv);
        mystery_box_title_tv = view.findViewById(R.id.mystery_box_title_tv);
        mystery_box_content_tv = view.findViewById(R.id.mystery_box_content_tv);
        tvLocationStatus = view.findViewById(R.id.tvLocationStatus);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        guide_bg = view.findViewById(R.id.guide_bg);
        guide_bg_one = view.findViewById(R.id.guide_bg_one);


        // The user detail read here decides the tab set and page classes, and the red-pavilion
        // click also captures it. Later changes to the user's sex are not seen by these views.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail userDetail = userService.getUserDetail();
        final List<Fragment> fragmentList = new ArrayList<Fragment>();//ViewPager的数据源
        String[] pageTitle = null;//Tab Menu的标题
        HomeScene[] scenes = null;

        //在这里筛选首页scene有哪些
        if ("Famale".equals(userDetail.getSex())) {

            // Both tab sets have four entries, and only the third differs: VIP for "Famale",
            // goddess otherwise. Positions 2 and 3 are the ones gated in onPageSelected.
            pageTitle = new String[]{HomeScene.recommend.getValue(), HomeScene.nearby.getValue(), HomeScene.VIP.getValue(), HomeScene.Newcomer.getValue()};
            scenes = new HomeScene[]{HomeScene.recommend, HomeScene.nearby, HomeScene.VIP, HomeScene.Newcomer};

        } else {

            pageTitle = new String[]{HomeScene.recommend.getValue(), HomeScene.nearby.getValue(), HomeScene.goddess.getValue(), HomeScene.Newcomer.getValue()};
            scenes = new HomeScene[]{HomeScene.recommend, HomeScene.nearby, HomeScene.goddess, HomeScene.Newcomer};

        }


        // A female user (by SexUtil) gets HomeDefaultFragment for every page. Otherwise the
        // recommend and goddess scenes get HomeGirlFragment and the rest get HomeDefaultFragment;
        // for example, nearby becomes HomeDefaultFragment.
        for (HomeScene scene : scenes) {

            Bundle bundle = new Bundle();
            // Each page learns which scene to load from this "scene" entry.
            bundle.putSerializable("scene", scene);
            if (SexUtil.isFamale(userDetail.getSex())) {

                fragmentList.add(HomeDefaultFragment.newInstance(bundle));

            } else {
                if (HomeScene.recommend.equals(scene) || HomeScene.goddess.equals(scene)) {
                    fragmentList.add(HomeGirlFragment.newInstance(bundle));
                } else {
                    fragmentList.add(HomeDefaultFragment.newInstance(bundle));
                }

            }

        }
        // Pages and titles come from parallel arrays, so index i in fragmentList matches
        // pageTitle[i].
        BaseFragmentPagerAdapter myPageAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(pageTitle));
        viewPager.setAdapter(myPageAdapter);
        // The limit equals the page count (4), so every page stays created and is not rebuilt when
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(Arrays.asList(pageTitle).size());//预加载

        //创建导航适配器
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // An effectively final copy of pageTitle, so that the anonymous adapter can capture it.
        String[] titles = pageTitle;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                //自己实例化CuView
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // TabTitleUtil styles the title view from the full title list and this index, and
                // it is also given the filter icon.
                TabTitleUtil.initCuView(getActivity(), ivFilter, titleView, Arrays.asList(titles), index, new ISelectCallback() {
                    @Override
                    public void callback(int typeId) {

                    }
                });
                // Tapping a title moves the pager, which in turn fires onPageSelected and its
                // gating below.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3)); //下滑距离
                linePagerIndicator.setRoundRadius(4f);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_9580FF));
                return linePagerIndicator;
            }

        });
        // Setting the navigator does not link it to the ViewPager; the page listener below
        // forwards scroll, select and state events by hand.
        magicIndicator.setNavigator(commonNavigator);

        // Each of the three tiles opens its own route: two open web pages and one opens the
        // red-pavilion screen.
        layout_invite.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/base_web").withString("url", "https://invite.example/").withString("title", "").navigation();

        });
        layout_mystery_box.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/base_web_more").withString("url", "http://blindbox.example").withString("title", "盲盒交友").navigation();

        });
        layout_red_pavilion.setOnClickListener(v -> {
            // Passes the sex captured when the view was created.
            ARouter.getInstance().build("/index/redPavilion").withString("Sex", userDetail.getSex()).navigation();
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 2 and 3 are the third and fourth tabs. isVipClick runs first and may
                // show the pay dialog or the real-person popup; pageRollback then handles the
                // isShow guard and the way back to tab 1.
                mTabPosition = position;
                magicIndicator.onPageSelected(position);
                if (position == 2 || position == 3) {
                    //判断VIP
                    isVipClick(position);
                    //翻页回退
                    pageRollback(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        if (indexActivity != null) {
            // IndexActivity calls this back when its first-run step is done. If location is on and
            // permission granted, the guide starts. Otherwise the location consent popup is shown,
            // and agreeing in it stores private_permission as true.
            indexActivity.setFirstCallback(() -> {
                //开启定位权限走完 走剧情
                if (DeviceUtils.checkLocationEnabled(requireActivity()) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showCurtainOne("");
                } else {
                    LocationStatusPopUtil.showOpenLocation(requireContext(), "为了更好的推荐附近用户，以及计算你与其他人的距离，请授权开启定位服务。", "同意授权获取位置权限",
                            () -> SharePreferenceUtils.save(requireActivity(), "private_permission", true));
                }
            });


            // Both flags default to true, so the guide starts here only when action_is_first is
            // still true and isShowLoading has been stored as false.
            boolean is_first = SharePreferenceUtils.getBoolean(requireActivity(), "action_is_first", true);//是否第一次打进进来
            boolean showLoading = SharePreferenceUtils.getBoolean(requireActivity(), "isShowLoading", true);//异步加载是否第一次出现
            if (is_first && !showLoading) {
                showCurtainOne("");
            }
        }


        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Runs with rootView available; it fills the city label and wires the search icon.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        ivSearch = rootView.findViewById(R.id.iv_search);
        frmTip = rootView.findViewById(R.id.frm_tip);
        LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        CityBean city = locService.getGeo();

        // With no saved geo, the label shows the default city from CityBean.getDefaultCity().
        if (null == city) {
            city = CityBean.getDefaultCity();
        }
        tvAddress.setText(city.getCity());


        if (locService.getGeo() != null) {
            TextUtils.isEmpty(locService.getGeo().getCity());
        }


        // Asks for the count shown in the favourites tip; skipped when no presenter was injected.
        if (mPresenter != null){
            mPresenter.loadFavNumTipsg();
        }


        // throttleFirst lets through the first tap and drops any further taps in the next 500 ms,
        // so a double tap opens the search screen once.
        RxView.clicks(ivSearch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(
                        AndroidSchedulers.mainThread()
                ).subscribe(o -> {
            ARouter.getInstance().build("/index/searchNickName").withString("seachType", MineType.IndexSerch.toString()).navigation();
        });

        JumpService jumpService = (JumpService) ARouter.getInstance()
                .build("/app/jump_service")
                .navigation();
        // Asks the jump service to reload the user detail when the page is first set up.
        jumpService.loadUserDetail();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 切换城市回调
     *
     * @param city
     */
    @Subscriber(tag = "switch_city")
    public void switchCity(CityBean city) {
        // A city picked by the user counts as not nearby, so the label shows its name and it
        // becomes the roaming city in intInit.
        intInit(city, false);

    }

    /**
     * 重新定位
     *
     * @param isDefault
     */
    @Subscriber(tag = "switch_default_location")
    public void switchDefault(boolean isDefault) {
        // The locating text stays in the label until locationStart's result reaches intInit and
        // replaces it.
        tvAddress.setText("定位中...");
        location();//定位
    }

    /**
     * Guard for pageRollback, so that only one gate popup at a time is opened from paging.
     * onClose, onOther and returnIndex2 clear it.
     */
    private boolean isShow = false;

    /**
     * 翻页回退
     */
    public void pageRollback(int position) {
        // Reads the user detail fresh on each call, so VIP or real-person status changed elsewhere
        // is picked up.
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail detail = service.getUserDetail();
        if (position == 2 || position == 3) {
            // The first call made while isShow is false sets it to true whatever the user's sex.
            // It stays true until one of the close callbacks or returnIndex2 clears it.
            if (!isShow) {
                isShow = true;
                if (SexUtil.isMale(detail.getSex())) {
                    if (!detail.isVip()) {
                        final FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                        Fragment prev = this.getChildFragmentManager().findFragmentByTag("dialog");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        // The index passed is position - 1, which gives 1 or 2. PrivilegeScene is
                        // "Goddess" for position 2 and "NewComer" for position 3.
                        PayFragment fragment = (PayFragment) ARouter.getInstance().build("/index/PayFragment")
                                .withInt("index", position -1)
                                .withString("PrivilegeScene", position == 2?"Goddess":"NewComer")
                                .navigation();
                        // Closing the pay dialog clears the guard, returns the pager to tab 1
                        // (nearby), and dismisses the dialog through its own Dialog.
                        fragment.setPopupListener(new PayFragment.PopupListener() {
                            @Override
                            public void onClose(PayFragment pay) {
                                isShow = false;
                                viewPager.setCurrentItem(1);
                                pay.getDialog().dismiss();
                            }
                        });

                    }
                }
            }

            // This block runs only when isShow is still false at this point.
            if (!isShow) {
                isShow = true;
                if (SexUtil.isFamale(detail.getSex())) {
                    if (!detail.isRealMan()) {
                        viewBlur.setVisibility(View.VISIBLE);
                        UserStatusPopUtil.showRealMan(mContext, "只有完成真人认证\n才能查看", "完成认证，免费查看", new CustomPopup.PopupListener() {
                            @Override
                            public void onOther(CustomPopup pop) {
                                isShow = false;
                                viewPager.setCurrentItem(1);
                                viewBlur.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Any poster of this tag sends the pager back to tab 1 and clears the paging guard; the string
     * payload is not read.
     */
    @Subscriber(tag = "RETURN_INDEX_2")
    public void returnIndex2(String s) {
        isShow = false;
        viewPager.setCurrentItem(1);
    }

    /**
     * A single handler for the address label, the permission tile, the filter icon and the ad
     * image, told apart by view id.
     */
    @OnClick({R.id.tv_address, R.id.view_permission_set, R.id.iv_filter, R.id.iv_image})
    public void viewClick(View view) {
        if (view.getId() == R.id.tv_address) {
            ARouter.getInstance().build("/trend/cityChoose").withString("type", "home").withString("title", "选择城市").navigation();
        } else if (view.getId() == R.id.view_permission_set) {
            // While first_open is stored as true, the tap goes straight to relocation. location()
            // then asks for permission and stores first_open as false.
            if (SharePreferenceUtils.getBoolean(requireActivity(), "first_open")) {
                EventBus.getDefault().post(false, "switch_default_location");
                return;
            }
            // Marked before each trip to settings, so that onResume relocates when the user comes
            // back with location working.
            isPermission = true;
            if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtil.openSettings(mContext);//系统设置
                return;
            }
            if (!DeviceUtils.checkLocationEnabled(mContext)) {
                PermissionUtil.openGPSSettings(mContext);//系统GPs设置
                return;
            }
            isPermission = false;
            // Reached only when location services are on, so this hides the tile.
            permissionSet.setVisibility(DeviceUtils.checkLocationEnabled(mContext) ? View.GONE : View.VISIBLE);
            EventBus.getDefault().post(false, "switch_default_location");
        } else if (view.getId() == R.id.iv_filter) {
            //右上角的筛选
            if (indexSort == null) {
                indexSort = new IndexSort();
            }
            LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            CityBean city = locService.getGeo();
            if (null == city) {
                city = CityBean.getDefaultCity();
            }
            // A roaming city wins over the saved geo. If neither is set and the fallback city has
            // an empty name, the location from the previous tap is left as it is.
            if (locService.getRoamingGeo() != null) {
                indexSort.setLocation(locService.getRoamingGeo());
            } else if (!TextUtils.isEmpty(city.getCity())) {
                indexSort.setLocation(city);
            }

            // FilterPop gets this fragment's child manager and the shared indexSort.
            new XPopup.Builder(mContext).asCustom(new FilterPop(mContext, indexSort, getChildFragmentManager())).show();
        } else if (view.getId() == R.id.iv_image) {
            //点击广告图片
            if (dataBean == null) {
                return;
            }
            // Only ads whose jump type is "h5" act on a tap. They open jumpTarget in the web page,
            // with an empty title when hideSysTitle is set and the ad name otherwise.
            if ("h5".equals(dataBean.getJumpTypeId())) {
                //活动
                UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                service.getUserInfo();
                UserSelfDetail user = service.getUserDetail();
                // The last argument is 2 for a female user and 1 otherwise.
                RequestUrl url = new RequestUrl(user.getWxUnionid(), user.getNick(), user.getIconThumbnail(), SexUtil.isFamale(user.getSex()) ? 2 : 1);
                Gson gson = new Gson();
                String json = gson.toJson(url);
                String jumpTarget = dataBean.getJumpTarget();

                String encrypt = AESEncrypt.encrypt(json, "PLACEHOLDER_KEY_");

                if (dataBean.isHideSysTitle()) {
                    ARouter.getInstance().build("/login/base_web").withString("url", dataBean.getJumpTarget()).withString("title", "").navigation();

                } else {
                    ARouter.getInstance().build("/login/base_web").withString("url", dataBean.getJumpTarget()).withString("title", dataBean.getName()).navigation();
                }

            }

        }

    }

    @BindView(R.id.viewBlur)
    View viewBlur;

    //初始化定位城市
    public void intInit(CityBean city, boolean isNearBy) {
        if (city != null) {
            tvAddress.setText(isNearBy ? "附近" : city.getCity());
            // The cached city is replaced only when one is already set and its code differs. For
            // example, cached code A and new code B gives B, while no cached city leaves it null.
            // locationStart sets the cache itself before calling here.
            if (FilterManager.getInstance().getCityBean() != null && !city.getCode().equals(FilterManager.getInstance().getCityBean().getCode())) {
                FilterManager.getInstance().setCityBean(city);
            }
            // The lists ask for the roaming city: a picked city roams there, a located one ends it.
            FilterManager.getInstance().setCityRoamingBean(isNearBy ? null : city);
            // Listeners receive true when the city came from device location and false when the
            // user picked it.
            EventBus.getDefault().post(isNearBy, "city_change");
        } else {
            LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            locService.saveGeo(null);
            FilterManager.getInstance().setCityBean(null);
        }
        if (indexActivity != null) {
            indexActivity.onRefresh();
        }


    }

    /**
     * Each return to the page rechecks network and location, reloads album settings and the ad,
     * and refreshes review state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Its result arrives in onLoadAlbumSettings, which stores the audit flag.
        mPresenter.loadAlbumSettings();
        if (DeviceUtils.netIsConnected(mContext)) {
            tvErrorHint.setVisibility(View.GONE);
            // Together with the next two lines, the tile ends up visible unless permission is
            // granted and location services are on.
            permissionSet.setVisibility(rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)?View.GONE:View.VISIBLE);
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionSet.setVisibility(!DeviceUtils.checkLocationEnabled(mContext) ? View.VISIBLE : View.GONE);
                // Relocates only on the return from settings marked by isPermission, not on every
                // resume.
                if (DeviceUtils.checkLocationEnabled(mContext) && isPermission) {
                    EventBus.getDefault().post(false, "switch_default_location");
                }
            }

        } else {//网络连接异常
            // When offline, the error hint takes the place of the permission tile.
            tvErrorHint.setVisibility(View.VISIBLE);
            permissionSet.setVisibility(View.GONE);
        }
        // While location is unusable, the cached city, the roaming city and the saved geo are
        // cleared, so that lists do not keep using an old position.
        if (permissionSet.getVisibility() == View.VISIBLE) {
            FilterManager.getInstance().setCityBean(null);
            FilterManager.getInstance().setCityRoamingBean(null);
            LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            locService.saveGeo(null);

        }
        // Cleared on every resume, so a trip to settings is acted on at most once.
        isPermission = false;
        if (mPresenter != null) {
            mPresenter.loadAdPosition();

        }
        LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        if (locService != null) {
            locService.getGeo();
        }
        refreshAuth();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //切换到首页需要刷新认证状态
        if (!hidden) {
            refreshAuth();
        }
    }

    //刷新认证状态
    private void refreshAuth() {
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        if (service.getUserInfo() != null && service.getUserInfo().getUser() != null) {
            isLoad = true;
            if (mPresenter != null) {
                mPresenter.loadSystemConfig();
            }
        }
    }

    //定位
    public void location() {
        rxDisposable = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    SharePreferenceUtils.save(requireActivity(), "first_open", false);
                    locationStart();
                });
    }

    /**
     * 网路状态
     *
     * @param netStatus
     */
    @Subscriber(tag = "net_status")
    public void netIsConnected(String netStatus) {

        if (DeviceUtils.netIsConnected(mContext)) {
            tvErrorHint.setVisibility(View.GONE);
            permissionSet.setVisibility(DeviceUtils.checkLocationEnabled(mContext) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ? View.GONE : View.VISIBLE);

        } else {
            tvErrorHint.setVisibility(View.VISIBLE);
            permissionSet.setVisibility(View.GONE);
            frmTip.removeAllViews();
        }


    }


    /**
     * A change in location status first drops the cached city and roaming city. Online with usable
     * location it relocates. Otherwise it shows the tile, clears the geo, refreshes with no city
     * and removes any banner.
     */
    @Subscriber(tag = "location_status")
    public void locationState(String locationStatus) {
        if (!isLoad) {
            refreshAuth();
        }
        //重置缓存
        FilterManager.getInstance().setCityBean(null);
        FilterManager.getInstance().setCityRoamingBean(null);
        if (DeviceUtils.netIsConnected(mContext)) {
            if (DeviceUtils.checkLocationEnabled(mContext) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionSet.setVisibility(View.GONE);
                EventBus.getDefault().post(false, "switch_default_location");
            } else {
                permissionSet.setVisibility(View.VISIBLE);
                LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
                locService.saveGeo(null);
                intInit(null, true);
                frmTip.removeAllViews();
            }
        } else {//网络连接异常
            tvErrorHint.setVisibility(View.VISIBLE);
            permissionSet.setVisibility(View.GONE);
            frmTip.removeAllViews();
        }
    }


    /**
     * 充值会员
     *
     * @param mark
     */
    @Subscriber(tag = "user_recharge_success")
    public void recharge(String mark) {
        if (mark.equals(PaySceneState.ToBeMem.toString())) {
            JumpService jumpService = (JumpService) ARouter.getInstance()
                    .build("/app/jump_service")
                    .navigation();
            jumpService.loadUserDetail();
        }
    }

    /**
     * Wraps one location request in an Observable that emits the first result and completes. The
     * request starts on an io thread and the result is handled on the main thread. With no result
     * within 8000 ms, the timeout error path runs.
     */
    private void locationStart() {
        try {
            nearByRefresh.setVisibility(View.VISIBLE);
            this.locationDisposable = Observable.create(
                    e -> {
                        LocationUtil.startLocation(this.getActivity(), location -> {
                            e.onNext(location);
                            e.onComplete();
                        });

                    }
            )
                    .timeout(8000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // A nonzero error code or an empty city counts as failure and takes the
                        // same path as having no city at all.
                        AMapLocation location = (AMapLocation) o;
                        indexActivity.setLocationStatus();
                        if (location.getErrorCode() != 0 || TextUtils.isEmpty(location.getCity())) {
                            intInit(null, true);
                            this.nearByRefresh.setVisibility(View.GONE);
                        } else {
                            // On success the refresh indicator stays up for another 600 ms before
                            // it hides.
                            new Handler().postDelayed(() -> nearByRefresh.setVisibility(View.GONE), 600);
                            CityBean info = new CityBean();
                            info.setLat(location.getLatitude());
                            info.setLon(location.getLongitude());
                            info.setCity(location.getCity());
                            info.setCode(location.getAdCode());
                            info.setAddress(location.getAddress());
                            // Marks this city as coming from device location, not from the user's
                            // pick.
                            info.setDefault(true);
                            LocationService locService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
                            locService.saveGeo(info);
                            //记录默认定位
                            FilterManager.getInstance().setCityBean(info);
                            intInit(info, true);
                        }

                    }, throwable -> {
                        //这里可能有定位异常
                        intInit(null, true);
                        ToastUtil.toastShortMessage("获取位置超时，请下拉刷新重新获取");
                        this.nearByRefresh.setVisibility(View.GONE);
                        frmTip.setVisibility(View.GONE);
                    });
        } catch (Exception e) {
            e.printStackTrace();
            nearByRefresh.setVisibility(View.GONE);
            frmTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxDisposable != null && !rxDisposable.isDisposed()) {
            rxDisposable.dispose();
            rxDisposable = null;
        }

        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
            locationDisposable = null;
        }


    }

    /**
     * The ad is stored even when it is null, which makes viewClick ignore taps on the hidden
     * image.
     */
    @Override
    public void loadAdSuccess(ActionAdvertResultBean.DataBean data) {
        this.dataBean = data;
        if (data == null) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                    ImageConfigImpl
                            .builder()
                            .url(data.getUrl())
                            .imageView(ivImage)
                            .build());
        }
    }

    @Override
    public void loadWebUrlSuccess(ActionAdvertResultBean.DataBean data) {

    }

    /**
     * The popup cannot be closed by a tap outside or by back, and it has no close icon. Confirming
     * opens the account-cancellation page with reason "SexError".
     */
    public void sexError() {
        // A popup still showing from an earlier result stays the only one.
        if (sexPop != null && sexPop.isShow()) {
            return;
        }
        sexPop = (CustomPopup) new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个

                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .moveUpToKeyboard(false)
                .asCustom(new CustomPopup(requireContext())
                        .setLayOutId(R.layout.pop_processing_tip)
                        .setImg(R.mipmap.broadcast_ic_processing_error)
                        .setTitleText("性别错误提示")
                        .setContent("审核发现你的性别选择错误，请点击下方按钮进行注销，注销后可使用原手机号注册。")
                        .isShowIvClose(false)
                        .setConfirmText("注销重新注册")
                        .setCuListener(new CustomPopup.CuListener() {
                            @Override
                            public void confirm(CustomPopup pop) {
                                ARouter.getInstance()
                                        .build("/mine/zhuxiao")
                                        .withString("reason", "SexError")
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .navigation();
                                pop.dismiss();
                            }

                            @Override
                            public void cancel(CustomPopup pop) {
                                pop.dismiss();
                            }
                        }));

        // Shows the popup just built while it is still in its dismissed state.
        if (sexPop != null && sexPop.isDismiss()) {
            sexPop.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sexPop != null && sexPop.isShow()) {
            sexPop.dismiss();
            sexPop = null;
        }
    }

    @Override
    public void processDataSuccess(ReViewProcessingResult processingResult) {
        isLoad = false;

        if (processingResult.getMustModifyItems() != null && processingResult.getMustModifyItems().size() > 0
                && processingResult.getMustModifyItems().contains("UserDetail")) {

            if (completeInfoPop == null) {
                completeInfoPop =  (CompleteInfoPop) new XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(new CompleteInfoPop(requireActivity()).setToCompleteListener(new CompleteInfoPop.ToCompleteListener() {
                            @Override
                            public void ok() {
                                ARouter.getInstance().build("/mine/EditMaterialsActivity")
                                        .navigation();
                            }
                        }));
            }
            // When isShowLoading reads false, the popup waits 3000 ms and then stores the flag as
            // true, so later results show it at once.
            if (!SharePreferenceUtils.getBoolean(requireContext(), "isShowLoading")) {
                new Handler().postDelayed(() -> {
                    // The fragment may have been detached during the delay.
                    if (isAdded() && completeInfoPop != null && completeInfoPop.isDismiss()) {
                        completeInfoPop.show();
                        SharePreferenceUtils.save(requireContext(), "isShowLoading", true);
                    }
                }, 3000);
            } else {
                if (completeInfoPop != null && completeInfoPop.isDismiss()) {
                    completeInfoPop.show();
                }
            }

            return;

        } else {
            // Once a result no longer demands "UserDetail", any popup still showing is closed.
            if (completeInfoPop != null && completeInfoPop.isShow()) {
                completeInfoPop.dismiss();
            }
        }
        if (processingResult.isSexError()) {
            //性别注销提示
            sexError();
            return;
        } else if (processingResult.isPortraitNoPass() && !processingResult.isSexError()) { //头像重新上传提示
            ARouter.getInstance().build("/review/Porait_nopass").navigation();
            return;
        }

        // With no banner the method stops here, which also skips the review-problem redirect and
        // the events below.
        if (TextUtils.isEmpty(processingResult.getBanner())) {
            return;
        }

        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Banners are built only for female users; for others the method goes on to the steps
        // after this block.
        if (SexUtil.isFamale(service.getUserInfo().getUser().getSex())) {
            if (processingResult.getBanner().equals(ProcessingState.GoToReal.toString())) {
                //去认证发布动态
                View view = LayoutInflater.from(mContext).inflate(R.layout.index_layout_auth_hint, null, false);
                TextView textView = view.findViewById(R.id.btnAuth);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
                        // Users who are already real-person verified or have a face record go to
                        // the auth center; the rest go to the hint page.
                        if (service.getUserDetail().isRealMan() || service.getUserDetail().isHasFace()) {
                            ARouter.getInstance().build("/authentication/AuthCenterActivity").navigation();
                        } else
                            ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();

                    }
                });

                EventBus.getDefault().post(true, "PROCESSING");

                frmTip.removeAllViews();
                frmTip.addView(view);
                isHeadView = true;
            } else if (processingResult.getBanner().equals(ProcessingState.AuditResult.toString())) {

                // Posted for every AuditResult banner, even when no status view follows.
                EventBus.getDefault().post(true, "realface_processing");
                //判断审核帖子状态
                if (TextUtils.isEmpty(processingResult.getOverallStatus())) {
                    return;
                }
                if (processingResult.getOverallStatus().equals(ProcessingState.Review.toString())) {

                    //动态是否正在审核中
                    View view = LayoutInflater.from(mContext).inflate(R.layout.index_layout_problem_hint, null, false);
                    TextView textView = view.findViewById(R.id.btnAuth);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/review/review_processing").navigation();
                        }
                    });

                    EventBus.getDefault().post(true, "PROCESSING");

                    frmTip.removeAllViews();
                    frmTip.addView(view);
                    isHeadView = true;
                } else if (processingResult.getOverallStatus().equals(ProcessingState.Rejected.toString())) {
                    //是否有不通过动态
                    View view = LayoutInflater.from(mContext).inflate(R.layout.index_layout_problem_hint1, null, false);
                    TextView textView = view.findViewById(R.id.btnAuth);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/review/review_processing").navigation();
                        }
                    });

                    EventBus.getDefault().post(true, "PROCESSING");

                    frmTip.removeAllViews();
                    frmTip.addView(view);
                    isHeadView = true;
                } else {
                    // Any other status removes the banner, posts false and clears isHeadView.
                    EventBus.getDefault().post(false, "PROCESSING");
                    frmTip.removeAllViews();
                    isHeadView = false;
                }
            }
        }

        // Demands other than "UserDetail" open the review-problem page with the full list of
        // items.
        if (processingResult.getMustModifyItems() != null && processingResult.getMustModifyItems().size() > 0
                && !processingResult.getMustModifyItems().contains("UserDetail")) {
            ARouter.getInstance().build("/review/review_problem").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).withStringArrayList("dataBeanList", (ArrayList<String>) processingResult.getMustModifyItems()).navigation();

        }
        if (isHeadView) {
            EventBus.getDefault().post(true, "PROCESSING");
        }

        // With the error hint or the permission tile showing and no banner, the slot is emptied
        // and realface_processing is posted as true.
        if ((tvErrorHint.getVisibility() == View.VISIBLE || permissionSet.getVisibility() == View.VISIBLE) && !isHeadView) {
            frmTip.removeAllViews();
            EventBus.getDefault().post(true, "realface_processing");
        }
    }

    /**
     * Returns true when the user may view the tab. A "Male" user needs VIP; every other value
     * needs real-person status. A non-VIP male gets the pay dialog, which replaces any fragment
     * tagged "dialog". A non-verified female gets the blur and the real-person popup, which sends
     * her back to tab 1.
     */
    public boolean isVipClick(int position) {
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        UserSelfDetail detail = service.getUserDetail();
        if ("Male".equals(detail.getSex())) {
            //男性
            if (detail.isVip()) {
                return true;
            } else {
                final FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                Fragment prev = this.getChildFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // The index passed here is always 2, while pageRollback passes position - 1.
                DialogFragment fragment = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 2)
                        .withString("PrivilegeScene", position == 2 ? "Goddess" : "NewComer")
                        .navigation();
                fragment.show(ft,"dialog");
                return false;
            }
        } else {

            //女性是否实名
            if (detail.isRealMan()) {
                return true;
            } else {
                //去实名
                if (SexUtil.isFamale(detail.getSex())) {
                    if (!detail.isRealMan()) {
                        viewBlur.setVisibility(View.VISIBLE);
                        UserStatusPopUtil.showRealMan(mContext, "只有完成真人认证\n才能查看", "完成认证，免费查看", new CustomPopup.PopupListener() {
                            @Override
                            public void onOther(CustomPopup pop) {
                                viewPager.setCurrentItem(1);
                                viewBlur.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return false;
            }

        }


    }

    @Override
    public void onLoadAlbumSettings(LoadAlbumSettingsBean data) {
        SharePreferenceUtils.save(requireActivity(), "audit", data.isMediasBarAudit());
    }


    /**
     * The entry-tile views, looked up in initView. shape() fades the content texts and TabLessen
     * resizes the rest.
     */
    TextView  invite_content_tv,invite_title_tv,red_people_content_tv,red_people_title_tv,mystery_box_content_tv,mystery_box_title_tv;
    ImageView invite_icon,red_people_icon,mystery_box_icon;
    RelativeLayout layout_invite,layout_mystery_box,layout_red_pavilion;
    LinearLayout tab_menu;

    @Subscriber(tag = "index_home_shape")
    public void shape(Float a){

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(invite_content_tv, "alpha", lastShapeAlpha,a);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mystery_box_content_tv, "alpha", lastShapeAlpha,a);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(red_people_content_tv, "alpha", lastShapeAlpha,a);
        animator1.start();
        animator2.start();
        animator3.start();
        lastShapeAlpha = a;

    }

    @Subscriber(tag = "index_home_scale_scrolled")
    public void TabLessen(float scale){
        // sizes in pixels, grown from the base size by scale
        int iconSize = (int) (ArmsUtils.dip2px(mContext, 32) + ArmsUtils.dip2px(mContext, 8) * scale);
        int tabLayoutHeight = (int) (ArmsUtils.dip2px(mContext, 74) + ArmsUtils.dip2px(mContext, 10) * scale);
        int tabItemHeight = (int) (ArmsUtils.dip2px(mContext, 48) + ArmsUtils.dip2px(mContext, 10) * scale);
        int redItemWidth = (int) (ArmsUtils.dip2px(mContext, 98) + ArmsUtils.dip2px(mContext, 24) * scale);
        int inviteItemWidth = (int) (ArmsUtils.dip2px(mContext, 112) + ArmsUtils.dip2px(mContext, 10) * scale);

        // These layout params are changed in place; the title params are replaced below through
        // setLayoutParams.
        tab_menu.getLayoutParams().height = tabLayoutHeight;
        invite_icon.getLayoutParams().height = iconSize;
        invite_icon.getLayoutParams().width = iconSize;
        red_people_icon.getLayoutParams().height = iconSize;
        red_people_icon.getLayoutParams().width = iconSize;

        mystery_box_icon.getLayoutParams().height = iconSize;
        mystery_box_icon.getLayoutParams().width = iconSize;
        layout_invite.getLayoutParams().height = tabItemHeight;
        layout_invite.getLayoutParams().width = inviteItemWidth;
        layout_red_pavilion.getLayoutParams().height = tabItemHeight;
        layout_red_pavilion.getLayoutParams().width = redItemWidth;
        layout_mystery_box.getLayoutParams().height = tabItemHeight;
        layout_mystery_box.getLayoutParams().width = inviteItemWidth;


        invite_title_tv.setLayoutParams(getItemLayoutParams(R.id.invite_icon,scale));
        red_people_title_tv.setLayoutParams(getItemLayoutParams(R.id.red_people_icon,scale));
        mystery_box_title_tv.setLayoutParams(getItemLayoutParams(R.id.mystery_box_icon,scale));

    }


    /**
     * Places a title to the right of its icon with an 8 dp left margin. The top margin shrinks
     * with scale: 16 dp at scale 0 and 12 dp at scale 1.
     */
    private ViewGroup.LayoutParams getItemLayoutParams(int iconId , float scale){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, iconId);
        params.leftMargin = ArmsUtils.dip2px(mContext, 8);
        params.topMargin = (int) (ArmsUtils.dip2px(mContext, 16)  - ArmsUtils.dip2px(mContext,4) * scale);
        return params;
    }


    @Override
    public void setData(Object data) {

    }
    /**
     * guide_bg_one is the shape highlighted by guide steps one, two and four, and it is made
     * visible only while one of them is on screen.
     */
    View guide_bg,guide_bg_one,header_view;

    IndexActivity indexActivity;
    /**
     * Step one of the guide. If "home_guide_one" is already set it goes straight to step two.
     * Otherwise it highlights guide_bg_one with square corners, and the button marks the step
     * done, stores action_is_first as false and chains to step two.
     */
    @Subscriber(tag = "showCurtainOne")
    private void showCurtainOne( String stringTwo){
        if(!TextUtils.isEmpty(SU.instance().get("home_guide_one"))){
            //执行下一步引导
            showCurtainTwo();
            return;
        }
        guide_bg_one.setVisibility(View.VISIBLE);
        new Curtain(this).withShape(guide_bg_one, new RoundShape(0f))
                .setTopView(R.layout.home_layout_home_guide_one)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide iGuide) {

                        iGuide.findViewByIdInTopView(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iGuide.dismissGuide();

                                SU.instance().set("home_guide_one","home_guide_one");

                                SharePreferenceUtils.save(getActivity(), "action_is_first", false);
                                showCurtainTwo();

                            }
                        });

                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {
                        guide_bg_one.setVisibility(View.GONE);

                    }
                })
                .show();

        // Saved right after the guide is shown, so action_is_first stays true until the user taps
        // the button.
        SharePreferenceUtils.save(getActivity(), "action_is_first", true);


    }

    /**
     * Step two. It is skipped once "home_guide_two" is set; its header view follows isHeadView.
     * After the button, step three runs only if location is on and permission granted.
     */
    private void showCurtainTwo(){
        if(!TextUtils.isEmpty(SU.instance().get("home_guide_two"))){
            return;
        }
        guide_bg_one.setVisibility(View.VISIBLE);
        new Curtain(this).withShape(guide_bg_one, new RoundShape(10f))
                .setTopView(R.layout.home_layout_home_guide_two)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide iGuide) {
                        View header_view = iGuide.findViewByIdInTopView(R.id.header_view);
                        if(isHeadView){
                            header_view.setVisibility(View.VISIBLE);
                        }else{
                            header_view.setVisibility(View.GONE);
                        }
                        iGuide.findViewByIdInTopView(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iGuide.dismissGuide();

                                SU.instance().set("home_guide_two","home_guide_two");

                                if(DeviceUtils.checkLocationEnabled(requireActivity()) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){

                                    showCurtainThree("");

                                }

                            }
                        });

                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {
                        guide_bg_one.setVisibility(View.GONE);

                    }
                })
                .show();

    }

    /**
     * Lets showCurtainThree run once per fragment instance, whether called directly or by event.
     * When step three is already done, that single run passes on to step four.
     */
    boolean isFirstShow = false;
    @Subscriber(tag = "showCurtainThree")
    public void showCurtainThree( String stringThree){
        if(isFirstShow){
            return;
        }
        isFirstShow = true;

        if(!TextUtils.isEmpty(SU.instance().get("home_guide_three"))){
            //执行下一步引导
            showCurtainFour();
            return;
        }
        // Switches to tab 1 first, then highlights the filter icon with a round shape.
        viewPager.setCurrentItem(1);
        new Curtain(this).withShape(ivFilter, new RoundShape(100f))
                .setTopView(R.layout.home_layout_home_guide_three)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide iGuide) {
                        View header_view = iGuide.findViewByIdInTopView(R.id.header_view);
                        if(isHeadView){
                            header_view.setVisibility(View.VISIBLE);
                        }else{
                            header_view.setVisibility(View.GONE);
                        }
                        iGuide.findViewByIdInTopView(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iGuide.dismissGuide();

                                // Step four checks only its own key, so calling it before marking
                                // step three does not change what it shows.
                                showCurtainFour();

                                SU.instance().set("home_guide_three","home_guide_three");


                            }
                        });

                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {
                        //引导层消失

                    }
                })
                .show();
    }

    /**
     * Final step. It is skipped once "home_guide_four" is set; otherwise it switches to tab 1 and
     * highlights guide_bg_one, and the button marks the step done.
     */
    public void showCurtainFour(){
        if(!TextUtils.isEmpty(SU.instance().get("home_guide_four"))){
            return;
        }
        viewPager.setCurrentItem(1);
        guide_bg_one.setVisibility(View.VISIBLE);
        new Curtain(this).withShape(guide_bg_one, new RoundShape(0f))
                .setTopView(R.layout.home_layout_home_guide_four)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide iGuide) {
                        View header_view = iGuide.findViewByIdInTopView(R.id.header_view);
                        if(isHeadView){
                            header_view.setVisibility(View.VISIBLE);
                        }else{
                            header_view.setVisibility(View.GONE);
                        }
                        iGuide.findViewByIdInTopView(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iGuide.dismissGuide();

                                SU.instance().set("home_guide_four","home_guide_four");


                            }
                        });

                    }

                    @Override
                    public void onDismiss(IGuide iGuide) {
                        guide_bg_one.setVisibility(View.GONE);

                    }
                })
                .show();
    }


}
