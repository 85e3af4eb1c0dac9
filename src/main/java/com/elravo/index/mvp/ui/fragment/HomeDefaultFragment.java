/*
 * Shows a paged list of users for one home-screen scene, with its presenter injected through
 * Dagger. Refresh and load-more both build a request map in getMap, which holds a Prefer with
 * city, coordinates and filter flags plus a listType chosen from the scene and the user's own sex,
 * and pass it to the presenter. Results come back through refreshSuccess, which caches the list
 * under a scene-plus-sex key so showNetErrorView can replay it when the network fails on an empty
 * list. EventBus subscribers update the location header, the filter state, single rows and the
 * list's visibility. For the nearby scene, GPS state and location permission decide whether the
 * location prompt or the list is shown, and an advert banner header is added when the presenter
 * returns adverts.
 */
package com.elravo.index.mvp.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseListFragment;
import com.elravo.base.base.FilterManager;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.Geo;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.entity.UsersBean;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.PermissionUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.UserOperationUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.index.R;
import com.elravo.index.di.component.DaggerHomeDefaultComponent;
import com.elravo.index.mvp.contract.HomeDefaultContract;
import com.elravo.index.mvp.entity.HomeScene;
import com.elravo.index.mvp.entity.IndexSort;
import com.elravo.index.mvp.entity.Prefer;
import com.elravo.index.mvp.presenter.HomeDefaultPresenter;
import com.elravo.index.mvp.ui.adapter.ActionAdvertAdapter;
import com.elravo.index.mvp.ui.adapter.UserAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeDefaultFragment extends AppBaseListFragment<UsersBean, HomeDefaultPresenter> implements HomeDefaultContract.View<UsersBean> {

    /**
     * Read from the "scene" argument in onCreate. It selects the listType, forms part of the cache
     * key, and gates the nearby-only location and filter logic.
     */
    private HomeScene scene;
    /**
     * Filter received through the "index_screen" event, stored only in the nearby scene. getMap
     * copies its flags and non-zero age bounds into Prefer. While it is non-null, the list stays
     * visible even without location access, and each successful refresh reposts it.
     */
    private IndexSort currentIndexSort = null;
    /**
     * Holds the city that showAddressLayout last displayed. Once its location is set, getMap uses
     * it in preference to every other city source.
     */
    private IndexSort currentIndexSortAddress = null;
    private UserSelfDetail userInfo; //自己的详情
    /**
     * True when the last city shown by showAddressLayout reported isCurrent(). A later
     * showAddressLayout(null) then reuses currentIndexSortAddress, which step 197 has already
     * filled before this flag is set.
     */
    private boolean hasLocation = false;
    private boolean isShow = false;
    private View ProView;
    /**
     * Set by cityChange while the fragment is not visible, so the reload waits until
     * onUserVisible.
     */
    boolean needRefresh = false;
    boolean isHaveCity = false;
    View locationView;
    TextView viewAddress;
    TextView tvLocationSet;
    View viewLocationSet;
    /**
     * Header wrapper that holds viewLocationSet in the nearby scene. The null check in
     * showAddressLayout creates and adds it only once.
     */
    LinearLayout linearLayout = null;
    private RxPermissions rxPermissions = null;

    String tag;
    Banner mBanner;
    ConstraintLayout banner_layout;

    boolean isHidden;//是否是隐藏状态

    /**
     * The bundle is expected to carry a serializable HomeScene under "scene", which onCreate
     * reads.
     */
    public static HomeDefaultFragment newInstance(Bundle bundle) {
        HomeDefaultFragment fragment = new HomeDefaultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static HomeDefaultFragment newInstance() {
        return new HomeDefaultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // tag stores the scene's value string at the same point the scene is read.
            scene = (HomeScene) getArguments().getSerializable("scene");
            tag = scene.getValue();
        }

        // The user's own details are fetched through the ARouter path. Their sex is used both in
        // the cache key and in getListType, so userInfo must be available before any refresh or
        // error view runs.
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        userInfo = service.getUserDetail();

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view, which supplies mPresenter.
        DaggerHomeDefaultComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isHidden = true;
        } else {
            isHidden = false;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Created here and used by refresh, checkLocation and the start-view click handler, so
        // initView must run before any of them.
        rxPermissions = new RxPermissions(this);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Inflated without a parent and never added whole. Only its child views are used: the
        // address text, the label, and viewLocationSet, which can later be moved into a header.
        locationView = LayoutInflater.from(getActivity()).inflate(R.layout.index_layout_location, null);
        viewLocationSet = locationView.findViewById(R.id.view_location_set);
        viewAddress = locationView.findViewById(R.id.tv_address);
        tvLocationSet = locationView.findViewById(R.id.tv_location_set);

        // When the "first_open" preference is true, the default-location switch is posted with no
        // checks. Otherwise the handler needs both fine-location permission and an enabled
        // location service, opening the matching settings screen and stopping at the first one
        // that is missing.
        mStartView.setOnClickListener(v -> {

            boolean first_open = SharePreferenceUtils.getBoolean(requireActivity(), "first_open");
            if (first_open) {
                EventBus.getDefault().post(false, "switch_default_location");
            } else {
                if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 打开系统设置
                    PermissionUtil.openSettings(mContext);
                    return;
                }
                if (!DeviceUtils.checkLocationEnabled(mContext)) {
                    PermissionUtil.openGPSSettings(mContext);
                    return;
                }
                EventBus.getDefault().post(false, "switch_default_location");
            }
        });
    }

    @Override
    public void initData() {
        // Asks for ad positions, whose result arrives in onAdvertSuccess, then starts the refresh
        // layout's refresh.
        mPresenter.loadAdPosition();
        mSwipeRefreshLayout.autoRefresh();
    }

    @Subscriber(tag = "change_city")
    private void showAddressLayout(CityBean cityBean) {
        if (cityBean == null) {
            LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();

            if (!DeviceUtils.checkLocationEnabled(mContext)) {
                // With location disabled, the saved geo and the filter city are both cleared,
                // cityBean stays null, and the early return below leaves the header as it was.
                locationService.saveGeo(null);
                FilterManager.getInstance().setCityBean(null);
            } else {
                if (hasLocation) {
                    cityBean = currentIndexSortAddress.getLocation();
                } else {
                    cityBean = locationService.getRoamingGeo() != null ? locationService.getRoamingGeo() : locationService.getGeo();
                }
            }
        } else {
            mSwipeRefreshLayout.autoRefresh(200);
        }

        if (cityBean == null) return;

        if (currentIndexSortAddress == null) {
            currentIndexSortAddress = new IndexSort();
        }
        // Stores the resolved city so that getMap's final override uses it for the next request.
        currentIndexSortAddress.setLocation(cityBean);

        mLocationView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        viewAddress.setText(cityBean.getAddress());
        // Lambdas need an effectively final copy. The click opens the map switch page with page
        // "filter" and this city.
        final CityBean finalCityBean = cityBean;
        locationView.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/im/switch_map")
                    .withString("page", "filter")
                    .withSerializable("cityBean", finalCityBean)
                    .navigation();
        });

        // The label text differs between a current (roaming) city and a non-current one.
        // hasLocation records which case was last shown.
        if (cityBean.isCurrent()) {
            hasLocation = true;
            viewLocationSet.setVisibility(View.VISIBLE);
            tvLocationSet.setText("当前漫游位在");
        } else {
            hasLocation = false;
            viewLocationSet.setVisibility(View.VISIBLE);
            tvLocationSet.setText("当前在");
            // Only in the nearby scene, and only once because of the linearLayout null guard,
            // viewLocationSet is moved into a new vertical wrapper. The wrapper is inserted as the
            // first header and the list scrolls to the top.
            if (scene.equals(HomeScene.nearby) && !isShow && linearLayout == null) {
                linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(viewLocationSet);
                getAdapter().addHeaderView(linearLayout, 0);
                mRecyclerView.scrollToPosition(0);
                // The "showCurtainThree" event is posted only when the "home_guide_two" value is
                // non-empty, location is enabled and fine-location permission is granted.
                if (!TextUtils.isEmpty(SU.instance().get("home_guide_two"))) {
                    if (DeviceUtils.checkLocationEnabled(requireActivity())) {
                        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            EventBus.getDefault().post("", "showCurtainThree");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshSuccess(List<UsersBean> usersList, boolean fromCache) {
        // Caches the list as JSON under the scene value joined with the user's sex, for example
        // "nearby" and 1 give "nearby1". Replays from showNetErrorView pass through here too and
        // rewrite the same entry.
        SU.instance().set(scene.getValue() + userInfo.getSex(), GsonUtils.toJson(usersList));

        super.refreshSuccess(usersList, fromCache);

        // Reposts the active filter so other subscribers see which one produced this list.
        if (null != currentIndexSort) {
            EventBus.getDefault().post(currentIndexSort, "index_home_screen");
        }
    }

    @Override
    public void refreshFail() {
        super.refreshFail();
    }

    @Override
    public BaseQuickAdapter<UsersBean, BaseViewHolder> initAdapter() {
        return new UserAdapter(new ArrayList<>());
    }

    @Override
    public int getContentId() {
        return R.layout.index_recycler_view_home;
    }

    @Override
    public void refresh() {
        // The saved geo is checked when the "private_permission" preference is set, or when both
        // location and permission are on. Location off clears it. A missing geo, or a geo with an
        // empty city name, triggers a post of "switch_default_location".
        if (SharePreferenceUtils.getBoolean(requireActivity(), "private_permission")
                || (DeviceUtils.checkLocationEnabled(mContext) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))) {
            LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            if (!DeviceUtils.checkLocationEnabled(mContext)) {
                locationService.saveGeo(null);
                FilterManager.getInstance().setCityBean(null);
            } else {
                if (locationService.getGeo() == null) {
                    EventBus.getDefault().post(false, "switch_default_location");
                }
                if (locationService.getGeo() != null && TextUtils.isEmpty(locationService.getGeo().getCity())) {
                    EventBus.getDefault().post(false, "switch_default_location");
                }
            }
        }
        // Refreshes the address header before building the request, so getMap sees the city that
        // was just stored.
        showAddressLayout(null);
        if (null != mPresenter && null != getMap()) {
            // true requests the first page. getMap always returns a new map, so only the presenter
            // check can skip the call.
            mPresenter.getUserList(getMap(), true);
        }
    }

    /**
     * Resolves the city by precedence. currentIndexSortAddress's location, when set, overrides
     * everything at the end. Without it, the nearby scene with a saved geo uses the roaming city,
     * or the geo if there is none. The nearby scene without a geo, like any null result, falls to
     * the default city, and other scenes use the saved geo. For example, nearby with a saved geo,
     * no roaming city and no stored address sends the geo's city, code and coordinates.
     */
    private Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        Prefer prefer = new Prefer();

        CityBean city = null;
        LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        if (scene.equals(HomeScene.nearby)) {
            if (locationService.getGeo() == null) {
                if (hasLocation) {
                    if (currentIndexSortAddress != null && currentIndexSortAddress.getLocation() != null) {
                        prefer.setCity(currentIndexSortAddress.getLocation().getCity());
                        prefer.setCityCode(currentIndexSortAddress.getLocation().getCode());
                        // Coordinates are sent as strings through concatenation, so a latitude of
                        // 30.5 becomes "30.5".
                        prefer.setGeo(new Geo(currentIndexSortAddress.getLocation().getLat() + "", currentIndexSortAddress.getLocation().getLon() + ""));
                    }

                } else {
                    prefer.setCity("");
                    prefer.setCityCode("");
                    prefer.setGeo(new Geo("0", "0"));
                }
            } else {
                city = FilterManager.getInstance().getCityRoamingBean();
                if (city == null && null != locationService) {
                    city = locationService.getGeo();
                }
            }
        } else {
            if (null != locationService) {
                city = locationService.getGeo();
            }
        }
        // In the nearby branch with no saved geo, city is still null here, so a default city with
        // a name replaces the values set from currentIndexSortAddress or the blanks.
        if (city == null) {
            // 默认城市
            city = CityBean.getDefaultCity();
        }
        // A city without a name yields empty city and code with coordinates "0","0". When
        // hasLocation is true, the stored address replaces those blanks.
        if (city != null && !TextUtils.isEmpty(city.getCity())) {
            prefer.setCity(city.getCity());
            prefer.setCityCode(city.getCode());
            prefer.setGeo(new Geo(city.getLat() + "", city.getLon() + ""));
        } else {
            prefer.setCity("");
            prefer.setCityCode("");
            prefer.setGeo(new Geo("0", "0"));

            if (hasLocation) {
                LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
                service.getGeo();
                if (currentIndexSortAddress != null && currentIndexSortAddress.getLocation() != null) {
                    prefer.setCity(currentIndexSortAddress.getLocation().getCity());
                    prefer.setCityCode(currentIndexSortAddress.getLocation().getCode());
                    prefer.setGeo(new Geo(currentIndexSortAddress.getLocation().getLat() + "", currentIndexSortAddress.getLocation().getLon() + ""));
                }
            }
        }
        // This runs last, so whenever showAddressLayout has stored a city, it decides the city,
        // code and coordinates sent.
        if (currentIndexSortAddress != null && currentIndexSortAddress.getLocation() != null) {
            prefer.setCity(currentIndexSortAddress.getLocation().getCity());
            prefer.setCityCode(currentIndexSortAddress.getLocation().getCode());
            prefer.setGeo(new Geo(currentIndexSortAddress.getLocation().getLat() + "", currentIndexSortAddress.getLocation().getLon() + ""));
        }

        if (currentIndexSort != null) {
            prefer.setFemaleGoddess(currentIndexSort.isFemaleGoddess());
            prefer.setFemaleNew(currentIndexSort.isFemaleNew());
            prefer.setMaleNew(currentIndexSort.isMaleNew());
            prefer.setMaleVip(currentIndexSort.isMaleVip());
            // Zero stands for no bound. A max age of 35 is sent as "35", while 0 leaves Prefer's
            // own value untouched.
            if (currentIndexSort.getMaxAge() != 0) {
                prefer.setMaxAge(currentIndexSort.getMaxAge() + "");
            }
            if (currentIndexSort.getMinAge() != 0) {
                prefer.setMinAge(currentIndexSort.getMinAge() + "");
            }
        }

        // These two keys form the whole parameter map that the presenter receives for both refresh
        // and load-more.
        map.put("prefer", prefer);
        map.put("listType", getListType());
        return map;
    }

    /**
     * Combines the scene with the user's own sex. For example, Newcomer with a non-male user gives
     * "FamaleNew". The goddess and VIP scenes ignore sex, and any other scene falls back to
     * "MaleReco".
     */
    private String getListType() {
        String listType;
        switch (scene) {
            case Newcomer:
                if (SexUtil.isMale(userInfo.getSex())) {
                    listType = "MaleNew";
                } else {
                    listType = "FamaleNew";
                }
                break;
            case recommend:
                if (SexUtil.isMale(userInfo.getSex())) {
                    listType = "MaleReco";
                } else {
                    listType = "FamaleReco";
                }
                break;
            case nearby:
                if (SexUtil.isMale(userInfo.getSex())) {
                    listType = "MaleNearby";
                } else {
                    listType = "FamaleNearby";
                }
                break;
            case goddess:
                listType = "MaleGoddess";
                break;
            case VIP:
                listType = "FamaleVip";
                break;
            default:
                listType = "MaleReco";
                break;
        }
        return listType;
    }

    @Subscriber(tag = "index_screen")
    public void indexScreen(IndexSort indexSort) {
        try {
            if (scene.equals(HomeScene.nearby)) {
                currentIndexSort = indexSort;
            }
            onRetry();
        } catch (Exception e) {
            onRetry();
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        if (null != getMap() && null != mPresenter) {
            // false requests the next page with the same parameters that a refresh would use.
            mPresenter.getUserList(getMap(), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemClick(adapter, view, position);
        // Opens the tapped user's profile through JumpService, passing the id, sex and thumbnail.
        UsersBean user = (UsersBean) adapter.getData().get(position);
        JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
        jumpService.enterPersonIndex(mContext, user.getId(), user.getSex(), user.getIconThumbnail());
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Clears the flag that cityChange sets while the fragment is not visible, and reloads
        // the list for the new city.
        if (needRefresh) {
            needRefresh = false;
            onRetry();
        }
    }

    @Override
    public void showNetErrorView() {
        if (getAdapter().getData().size() == 0) {
            String json = SU.instance().get(scene.getValue() + userInfo.getSex());
            if (TextUtils.isEmpty(json)) {
                super.showNetErrorView();
            } else {
                // The anonymous TypeToken subclass keeps the generic List<UsersBean> type so Gson
                // can rebuild the elements.
                Type type = new TypeToken<List<UsersBean>>() {
                }.getType();
                List<UsersBean> cacheUsers = GsonUtils.fromJson(json, type);
                if (null != cacheUsers && cacheUsers.size() > 0) {
                    refreshSuccess(cacheUsers, true);
                } else {
                    super.showNetErrorView();
                }
            }
        }
    }

    @Subscriber(tag = "city_change")
    public void cityChange(boolean isChange) {
        LogUtils.debugInfo("cityChange");
        isHaveCity = true;
        // 切换城市刷新列表
        if (isVisible()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isChange && null != getMap()) {
                        mSwipeRefreshLayout.autoRefresh(100);
                    }
                }
            }, 1000);
        } else {
            needRefresh = true;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Only the iv_more child is handled. An already-favoured user opens the presenter's dialog
        // with false, while any other user is passed to UserOperationUtil.love.
        UsersBean usersBean = getAdapter().getItem(position);
        int id = view.getId();
        if (id == R.id.iv_more) {
            if (usersBean.isFav()) {
                mPresenter.openDialog(usersBean, false);
            } else {
                UserOperationUtil.love(getActivity(), usersBean.getId());
            }
        }
    }

    @Subscriber(tag = "operation_love_do")
    public void loveSuccess(int userId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getId() == userId) {
                getAdapter().getData().get(i).setFav(true);
                LottieAnimationView animationView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, getAdapter().getHeaderLayoutCount() + i, R.id.iv_more);
                LottieComposition composition = LottieComposition.Factory.fromFileSync(mContext, "chat_noring.json");

                // 条目不在屏幕上时没有可播放动画的视图
                if (animationView == null) {
                    continue;
                }
                animationView.cancelAnimation();//取消正在播放的动画
                animationView.setProgress(0f);//将动画重置到初始状态
                animationView.setComposition(composition);//向LottieAnimationView设置composition
                animationView.playAnimation();//开始执行动画
            }
        }
    }

    @Subscriber(tag = "operation_love_cancel")
    public void loveCancel(int userId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getId() == userId) {
                getAdapter().getData().get(i).setFav(false);
                // Rebinds the row, offset by the header count, so the unfavoured state is drawn.
                getAdapter().notifyItemChanged(getAdapter().getHeaderLayoutCount() + i);
            }
        }
    }

    @Subscriber(tag = "operation_hate_do")
    public void addHate(int userId) {
        List<UsersBean> list = getAdapter().getData();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == userId) {
                index = i;
            }
        }
        if (index > -1) {
            getAdapter().remove(index);
        }
    }

    @Override
    public void showEmptyView() {
        // The empty view is inflated and set once. Later calls reuse the one already on the
        // adapter.
        if (null == getAdapter().getEmptyView()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.index_activity_home_empty, null, false);
            TextView tv = emptyView.findViewById(com.elravo.base.R.id.tv);
            tv.setText("暂无符合条件的用户");
            getAdapter().setEmptyView(emptyView);
        }
    }

    @Override
    public void setUserChatInfo(UsersBean usersBean, PersonChatBean personChatBean) {

        // On failure, a popup offers two paths: opening the presenter dialog with true, or opening
        // chat with id, icon and nick plus isGift true. On success, chat opens with only the id
        // and nick.
        if (!personChatBean.isSucc()) {
            UserStatusPopUtil.showPrivateChat(getActivity(), personChatBean, new UserStatusPopUtil.PopupListener() {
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

    @Subscriber(tag = "location_status")
    public void locationState(String s) {
        checkLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the nearby scene changes visibility here. An active filter shows the list directly,
        // and otherwise checkLocation runs only when no geo is saved.
        if (scene.equals(HomeScene.nearby)) {
            if (currentIndexSort != null) {
                mLocationView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
                if (null == locationService.getGeo()) {
                    checkLocation();
                }
            }
        }
    }

    /**
     * Other scenes show the list. The nearby scene shows the list when location is on and
     * permission is granted. When either is missing, it shows the list if a filter is set and the
     * location prompt if not.
     */
    private void checkLocation() {
        if (scene.equals(HomeScene.nearby)) {
            if (!DeviceUtils.checkLocationEnabled(mContext) || !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (currentIndexSort != null) {
                    mLocationView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    mLocationView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                mLocationView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLocationView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdvertSuccess(List<ActionAdvertResultBean.DataBean> advertItems) {
        // Null or empty adverts add nothing. Each non-empty call inflates a new header and appends
        // it after any existing headers.
        if (advertItems != null && advertItems.size() > 0) {
            View header = getLayoutInflater().inflate(R.layout.head_home_default_list, null);
            mBanner = header.findViewById(R.id.bn_action_banner);
            banner_layout = header.findViewById(R.id.banner_layout);
            banner_layout.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.VISIBLE);
            ActionAdvertAdapter bannerAdapter = new ActionAdvertAdapter(getActivity(), advertItems);
            bannerAdapter.setOnBannerListener(new OnBannerListener<ActionAdvertResultBean.DataBean>() {
                @Override
                public void OnBannerClick(ActionAdvertResultBean.DataBean bean, int position) {
                    // Only the "h5" jump type opens the web page. Other jump types do nothing on
                    // click.
                    if ("h5".equals(bean.getJumpTypeId())) {

                        // A hidden system title sends an empty title. Otherwise the advert name is
                        // used, except that the name "邀请好友" is replaced with an empty title.
                        if (bean.isHideSysTitle() == true) {
                            ARouter.getInstance()
                                    .build("/login/base_web")
                                    .withString("url", bean.getJumpTarget())
                                    .withString("title", "")
                                    .navigation();
                        } else {
                            String title = bean.getName();
                            if (!StringUtils.isEmpty(title) && title.equals("邀请好友")) {
                                title = "";
                            }
                            ARouter.getInstance()
                                    .build("/login/base_web")
                                    .withString("url", bean.getJumpTarget())
                                    .withString("title", title)
                                    .navigation();
                        }
                    }
                }
            });


            // Registers the banner as an observer of this fragment's lifecycle, then sets the
            // circle indicator and adapter before starting it.
            mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(mContext))
                    .setAdapter(bannerAdapter)
                    .setIndicatorPageChange()
                    .start();
            getAdapter().addHeaderView(header);
            mRecyclerView.scrollToPosition(0);
        }
    }
}
