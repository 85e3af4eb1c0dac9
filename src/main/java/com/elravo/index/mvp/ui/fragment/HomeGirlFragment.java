/*
 * Shows a two-column grid of users for one HomeScene, which is read from the fragment arguments.
 * Requests are built by getMap (city, coordinates and filter options) and getListType (scene and
 * the user's own sex). They are sent through the presenter from initData, refresh and loadMore.
 * Every result passes through refreshSuccess, which caches it as JSON under a key made of the
 * scene value and sex; showNetErrorView falls back to that cache while the list is empty. EventBus
 * subscribers react to filter, location and city changes and to love/hate operations on listed
 * users. A banner header is added when ads load. onCreate must set scene and userInfo before any
 * request is built.
 */
package com.elravo.index.mvp.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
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
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.base.utils.UserOperationUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.SpaceItemDecoration;
import com.elravo.index.R;
import com.elravo.index.di.component.DaggerHomeGirlComponent;
import com.elravo.index.mvp.contract.HomeGirlContract;
import com.elravo.index.mvp.entity.HomeScene;
import com.elravo.index.mvp.entity.IndexSort;
import com.elravo.index.mvp.entity.Prefer;
import com.elravo.index.mvp.presenter.HomeGrilPresenter;
import com.elravo.index.mvp.ui.adapter.ActionAdvertAdapter;
import com.elravo.index.mvp.ui.adapter.UserGridAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeGirlFragment extends AppBaseListFragment<UsersBean, HomeGrilPresenter> implements HomeGirlContract.View<UsersBean> {
    /**
     * Created in initView, so refresh depends on initView having run first.
     */
    private RxPermissions rxPermissions = null;
    /**
     * Only set from the "scene" argument. getMap, getListType and the cache key all dereference
     * it, so the fragment is meant to be created through newInstance(Bundle) with that key.
     */
    private HomeScene scene;
    /**
     * Fetched once in onCreate. Its sex chooses the list type and forms part of the cache key.
     */
    private UserSelfDetail userInfo;
    /**
     * Last filter received on "index_screen". It stays null until the first one arrives.
     */
    private IndexSort currentIndexSort = null;
    /**
     * Set when a city change arrives while the fragment is hidden, and consumed in onUserVisible.
     */
    boolean needRefresh = false;

    public static HomeGirlFragment newInstance(Bundle bundle){
        HomeGirlFragment fragment = new HomeGirlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static HomeGirlFragment newInstance(){
        return new HomeGirlFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            scene = (HomeScene) getArguments().getSerializable("scene");

        }
        // ARouter resolves the path to the registered UserService provider.
        userInfo = ((UserService)ARouter.getInstance().build("/login/UserService").navigation()).getUserDetail();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHomeGirlComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ffffff_f5f5f5_shade));
        rxPermissions = new RxPermissions(this);
    }

    private void getCacheData(){
        // Only the recommend scene reads its cache here; the other scenes go without.
        if(scene.equals(HomeScene.recommend)){
            // The key is the scene value followed by the user's sex, the same key refreshSuccess
            // writes.
            String cacheData = SU.instance().get(scene.getValue()+userInfo.getSex());
            if(TextUtils.isEmpty(cacheData)){
                LogUtils.debugInfo("cacheData");
                mSwipeRefreshLayout.autoRefresh(100);
            }else{
                // The TypeToken keeps the generic element type, so Gson builds UsersBean objects
                // rather than maps.
                List<UsersBean> mData = GsonUtils.fromJson(cacheData, new TypeToken<List<UsersBean>>(){}.getType());
                LogUtils.debugInfo("mData.size() ="+mData.size());
                if(mData!=null && mData.size() > 0){
                    // Cached users are shown as a fresh first page, which also writes them back to
                    // the cache.
                    refreshSuccess(mData, true);
                }else{
                    mSwipeRefreshLayout.autoRefresh(100);
                }
            }

        }
    }
    @Override
    public void initData() {
        if(mPresenter != null && getMap() != null){
            // The first page is requested with isRefresh true.
            mPresenter.getUserList(getMap(), true);
        }
        // The ad result comes back through onAdvertSuccess.
        mPresenter.loadAdPosition();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing values are given in dp and converted to pixels for the device density.
        return new SpaceItemDecoration(ArmsUtils.dip2px(mContext, 5), ArmsUtils.dip2px(mContext, 5),
                        ArmsUtils.dip2px(mContext, 5), 0, ArmsUtils.dip2px(mContext, 5), ArmsUtils.dip2px(mContext, 5));
    }

    @Override
    public void refreshSuccess(List<UsersBean> models, boolean isRefresh) {
        // Only the models passed in are stored, so the cache holds the latest batch delivered
        // here, not the whole accumulated list.
        SU.instance().set(scene.getValue()+userInfo.getSex(), GsonUtils.toJson(models));
        super.refreshSuccess(models, isRefresh);
        if(currentIndexSort != null){
            // Each successful load rebroadcasts the active filter on "index_home_screen".
            EventBus.getDefault().post(currentIndexSort,"index_home_screen");
        }
    }

    @Override
    public void refreshFail() {
        super.refreshFail();
    }

    @Override
    public BaseQuickAdapter<UsersBean, BaseViewHolder> initAdapter() {
        return new UserGridAdapter(new ArrayList<>());
    }

    @Override
    public int getContentId(){
        return R.layout.index_recycler_view_home;
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Location checks run only when the "private_permission" flag is set, or when location is
        // enabled and fine location is granted. Location can be off only through the flag branch;
        // in that case the saved geo and the filter city are cleared. A missing geo, or one
        // without a city name, posts false on "switch_default_location".
        if(SharePreferenceUtils.getBoolean(requireActivity(), "private_permission") || (DeviceUtils.checkLocationEnabled(mContext) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))){
            LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
            if(!DeviceUtils.checkLocationEnabled(mContext)){
                locationService.saveGeo(null);
                FilterManager.getInstance().setCityBean(null);
            }else if(locationService.getGeo() != null){
                if(TextUtils.isEmpty(locationService.getGeo().getCity())){
                    EventBus.getDefault().post(false, "switch_default_location");
                }
            }else{
                EventBus.getDefault().post(false, "switch_default_location");
            }
        }

        // The list request is made whichever branch above ran.
        if(mPresenter != null && getMap() != null){
            mPresenter.getUserList(getMap(), true);
        }
    }

    private Map<String, Object> getMap(){
        Map<String, Object> params = new HashMap<>();
        Prefer prefer = new Prefer();

        LocationService locationService = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();

        CityBean city = null;
        // The nearby scene prefers the roaming city chosen in the filter and falls back to the
        // device geo. The other scenes use only the geo.
        if(scene.equals(HomeScene.nearby))
        {
            city = FilterManager.getInstance().getCityRoamingBean();
            if(city == null && locationService != null){
                city = locationService.getGeo();
            }
        }
        else
        {
            if(locationService != null){
                city = locationService.getGeo();
            }
        }

        if(city == null){
            // When no city is known at all, the request still carries the default city.
            city = CityBean.getDefaultCity();
        }
        prefer.setCity(city.getCity());
        prefer.setCityCode(city.getCode());
        // Latitude and longitude are sent as strings, made by concatenating with "".
        prefer.setGeo(new Geo(city.getLat() + "", city.getLon() + ""));
        // Filter flags apply only when the current filter carries a location. An age of 0 means no
        // bound: with min 0 and max 30, only maxAge "30" is sent.
        if(currentIndexSort != null && currentIndexSort.getLocation() != null){
            prefer.setFemaleGoddess(currentIndexSort.isFemaleGoddess());
            prefer.setFemaleNew(currentIndexSort.isFemaleNew());
            prefer.setMaleNew(currentIndexSort.isMaleNew());
            prefer.setMaleVip(currentIndexSort.isMaleVip());

            if(currentIndexSort.getMaxAge() != 0){
                prefer.setMaxAge("" + currentIndexSort.getMaxAge());
            }
            if(currentIndexSort.getMinAge() != 0){
                prefer.setMinAge("" + currentIndexSort.getMinAge());
            }
        }
        params.put("prefer", prefer);
        params.put("listType", getListType());
        return params;
    }

    private String getListType(){
        // Scenes that match none of the branches below keep this default.
        String listType = "MaleReco";
        if(scene.equals(HomeScene.recommend)){
            if(SexUtil.isMale(userInfo.getSex())){
                listType = "MaleReco";
            }else{
                listType = "FamaleReco";
            }
        } else if(scene.equals(HomeScene.nearby)){
            if(SexUtil.isMale(userInfo.getSex())){
                listType = "MaleNearby";
            }else{
                listType = "FamaleNearby";
            }
        } else if(scene.equals(HomeScene.goddess)){
            // The goddess and VIP scenes use a fixed list type, whatever the user's sex.
            listType = "MaleGoddess";
        } else if(scene.equals(HomeScene.VIP)){
            listType = "FamaleVip";
        } else if(scene.equals(HomeScene.Newcomer)){
            if(SexUtil.isMale(userInfo.getSex())){
                listType = "MaleNew";
            }else{
                listType = "FamaleNew";
            }
        }
        return listType;
    }

    /**
     * 筛选
     */
    @Subscriber(tag = "index_screen")
    public void indexScreen(IndexSort indexSort){
        // The filter's location becomes the roaming city that getMap prefers for the nearby scene.
        if(indexSort.getLocation() != null){
            FilterManager.getInstance().setCityRoamingBean(indexSort.getLocation());
        }
        // Stored before onRetry so that the next getMap call sees the new filter.
        currentIndexSort = indexSort;
        onRetry();
    }

    @Subscriber(tag = "location_status")
    public void refreshData() {
        // The refresh runs 500 ms after the event, on the looper of the thread that delivered it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 500);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        if(mPresenter != null){
            // false marks a next-page request instead of a reload.
            mPresenter.getUserList(getMap(), false);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        UsersBean item = (UsersBean) adapter.getData().get(position);

        JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
        // Opens the profile of the tapped user, passing id, sex and thumbnail.
        jumpService.enterPersonIndex(mContext, item.getId(), item.getSex(), item.getIconThumbnail());
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if(needRefresh){
            // The flag is cleared before reloading, so one pending city change causes only one
            // reload.
            needRefresh = false;
            onRetry();
        }
    }

    @Override
    public void showNetErrorView() {
        // The fallback applies only to an empty list. When items are already shown, the error view
        // is suppressed entirely.
        if(getAdapter().getData().size() == 0)
        {
            // The user detail is fetched again here instead of using the userInfo field.
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            UserSelfDetail userInfo = userService.getUserDetail();
            String cacheData = SU.instance().get(scene.getValue() + userInfo.getSex());
            if(TextUtils.isEmpty(cacheData)){
                super.showNetErrorView();
            }else{
                List<UsersBean> mData = GsonUtils.fromJson(cacheData, new TypeToken<List<UsersBean>>(){}.getType());
                if(mData!=null && mData.size() > 0){
                    refreshSuccess(mData, true);
                }else{
                    super.showNetErrorView();
                }
            }
        }
    }

    /**
     * 切换城市
     * @param success
     */
    @Subscriber(tag = "city_change")
    public void cityChange(boolean success) {
        LogUtils.debugInfo("cityChange");
        // A visible fragment reloads 800 ms later, and only if the change succeeded and a
        // presenter exists.
        if(isVisible())
        {
            new Handler().postDelayed(() -> {
                if(success && mPresenter != null)
                {
                    mPresenter.getUserList(getMap(), true);
                }
            }, 800);
        }else{
            // A hidden fragment only sets the flag. onUserVisible resets it and reloads.
            needRefresh = true;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        UsersBean item = getAdapter().getItem(position);

        // Only the more button is handled. An already-favourited user opens the presenter dialog;
        // otherwise a love request is sent.
        if(view.getId() == R.id.iv_more){
            if(item.isFav()){
                mPresenter.openDialog(item, false);
            }else{
                UserOperationUtil.love(getActivity(), item.getId());
            }
        }
    }

    @Subscriber(tag = "operation_love_do")
    public void loveSuccess(int userId) {
        // Every entry with the id is updated. The adapter position adds the header count: with one
        // banner header and i = 2, the view lives at position 3.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if(getAdapter().getData().get(i).getId() == userId){
                getAdapter().getData().get(i).setFav(true);
                LottieAnimationView lottieAnimationView = (LottieAnimationView) getAdapter().getViewByPosition(mRecyclerView, getAdapter().getHeaderLayoutCount() + i, R.id.iv_more);
                // the item may be scrolled out of view
                if(lottieAnimationView == null){
                    getAdapter().notifyItemChanged(getAdapter().getHeaderLayoutCount() + i);
                    continue;
                }
                // The animation file is loaded synchronously for each visible match.
                LottieComposition composition = LottieComposition.Factory.fromFileSync(mContext,"chat_noring.json");
                lottieAnimationView.cancelAnimation();
                // Progress is reset so the animation replays from its start.
                lottieAnimationView.setProgress(0f);
                lottieAnimationView.setComposition(composition);
                lottieAnimationView.playAnimation();
            }
        }
    }

    @Subscriber(tag = "operation_love_cancel")
    public void loveCancel(int userId) {
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if(getAdapter().getData().get(i).getId() == userId){
                getAdapter().getData().get(i).setFav(false);
                // Rebinding the row shows the unfavourited state.
                getAdapter().notifyItemChanged(getAdapter().getHeaderLayoutCount() + i);
            }
        }
    }

    @Subscriber(tag = "operation_hate_do")
    public void addHate(int userId) {
        List<UsersBean> list = getAdapter().getData();
        // The last matching index wins, so at most one entry is removed per event.
        int removePosition = -1;
        for(int i = 0; i < list.size(); i++)
        {
            if(list.get(i).getId() == userId)
            {
                removePosition = i;
            }
        }

        if(removePosition > -1){
            getAdapter().remove(removePosition);
        }
    }

    @Override
    public void showEmptyView() {
        // The empty view is built once and reused on later calls.
        if(getAdapter().getEmptyView() == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.index_activity_home_empty, null ,false);
            TextView tvEmptyHint = view.findViewById(com.elravo.base.R.id.tv);
            tvEmptyHint.setText("暂无符合条件的用户");
            getAdapter().setEmptyView(view);
        }
    }

    @Override
    public void setUserChatInfo(final UsersBean usersBean, PersonChatBean personChatBean) {
        // An unsuccessful chat check shows a popup offering two routes; a successful one opens the
        // chat directly.
        if(!personChatBean.isSucc()){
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
                    // This route opens the chat with isGift set to true.
                    ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", userDetailBean).withBoolean("isGift", true).navigation();
                }
            });
        }else{
            UserDetailBean userDetailBean = new UserDetailBean();
            userDetailBean.setId(usersBean.getId());
            userDetailBean.setNick(usersBean.getNick());
            ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", userDetailBean).navigation();
        }
    }

    /**
     * Both banner fields are reassigned on each successful ad load.
     */
    ConstraintLayout banner_layout;

    Banner mBanner;

    @Override
    public void onAdvertSuccess(List<ActionAdvertResultBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            // Each call with a non-empty list inflates and adds a new header.
            View view = getLayoutInflater().inflate(R.layout.head_home_list, null);
            mBanner = view.findViewById(R.id.bn_action_banner);
            banner_layout = view.findViewById(R.id.banner_layout);
            banner_layout.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.VISIBLE);
            ActionAdvertAdapter actionAdvertAdapter = new ActionAdvertAdapter(getActivity(), list);
            actionAdvertAdapter.setOnBannerListener((data, position) -> {
                // Only "h5" jump types are handled. Hiding the system title passes an empty title
                // to the web page.
                if ("h5".equals(data.getJumpTypeId())) {
                    if (data.isHideSysTitle()) {
                       ARouter.getInstance().build("/login/base_web").withString("url", data.getJumpTarget()).withString("title", "").navigation();
                    } else {
                        String title = data.getName();
                        // One specific banner name is shown without a title.
                        if(!StringUtils.isEmpty(title) && title.equals("邀请好友")) title="";
                        ARouter.getInstance().build("/login/base_web").withString("url", data.getJumpTarget()).withString("title", title).navigation();
                    }
                }
            });
            mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(mContext))
                    .setAdapter(actionAdvertAdapter)
                    .setIndicatorPageChange()
                    .start();
            getAdapter().addHeaderView(view);
            // Scrolls to the top so the newly added header is in view.
            mRecyclerView.scrollToPosition(0);
        }
    }
}
