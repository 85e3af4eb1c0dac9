/*
 * Builds the broadcast home screen: five pages in a ViewPager2 under a MagicIndicator tab strip
 * that is kept in step with the pager, plus a gender filter icon and an action button. initView
 * inflates the root layout. initData then finds the views, builds the page fragments and wires the
 * pager and navigator, in that order, because the last step reads the results of the first two.
 * The filter icon cycles a three-state value and posts it on the event bus under
 * "screened_gender". Event bus subscribers let other screens switch the first two tabs, and
 * presenter results come back through queryProcessState.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.elravo.base.base.AppBaseFragment;
import com.elravo.base.base.Vp2FragmentAdapter;
import com.elravo.base.entity.CityBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.LocationService;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerBroadcastComponent;
import com.elravo.liaoliao.broadcast.entity.ActionScene;
import com.elravo.liaoliao.broadcast.mvp.contract.BroadcastContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.BroadcastPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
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
 * <pre>
 *     desc   : 播吧主界面
 * </pre>
 */
public class BroadcastFragment extends AppBaseFragment<BroadcastPresenter> implements BroadcastContract.View, View.OnClickListener {

    /**
     * Pages in tab order. initViewPager hands this list to the adapter, so initFragment must fill
     * it first, and it must keep the same length and order as pageTitle.
     */
    private List<Fragment> mFragments;
    private ActionFragment featuredFragment, newsFragment, likeFragment, actionCityFragment;
    private PlayFragment playFragment;
    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    private View rootView;
    /**
     * Five tab titles, index for index with mFragments. Index 2 titles the play list page, and
     * index 3 is the tab on which the filter icon is hidden.
     */
    private final List<String> pageTitle = Arrays.asList("精选", "最新", "活动", "喜欢", "同城");
    private ImageView ivScreen;
    private View broadcast_layout;
    private TextView tvAction;
    private int position;
    private long lastClickTime = 0;
    private int sex = 1;//1是不限制，2是只看女神

    public static BroadcastFragment newInstance() {
        return new BroadcastFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus this view, then injects into this
        // fragment.
        DaggerBroadcastComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.broadcast_fragment_broadcast, parent, false);
        broadcast_layout = rootView.findViewById(R.id.broadcast_layout);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initFindId fills the view fields and initFragment fills mFragments, and
        // initViewPager reads both.
        initFindId();
        initFragment();
        initViewPager();
    }

    private void initViewPager() {

        Vp2FragmentAdapter adapter = new Vp2FragmentAdapter(this, mFragments);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per entry in pageTitle, while the pager's page count comes from
                // mFragments, so the two lists must stay the same length.
                return pageTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // ivScreen is passed in so the title listener can hide or show the filter icon as
                // tabs are selected.
                initDynamicCuView(getActivity(), ivScreen,titleView, pageTitle, i);
                // Tapping a title moves the pager, and the pager callback registered below then
                // moves the indicator.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the indicator's own set width rather than one
                // spanning the title; it sits 3dp up from the bottom with corner radius 4.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(4);
                indicator.setColors(getResources().getColor(R.color.color_9580FF));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Each scroll, selection and state change of the pager is forwarded to the indicator, so
        // the tab strip follows swipes as well as title taps.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * 加载选项卡头部布局
     *
     * @param titleView CommonPagerTitleView
     */
    public void initDynamicCuView(final Context context, final ImageView ivFilter, final CommonPagerTitleView titleView, final List<String> pageTitle, final int position) {
        // Inflated with a null parent, so the title layout's root layout params are not applied;
        // the inflated view becomes the title's content.
        View customLayout = LayoutInflater.from(context).inflate(com.elravo.base.R.layout.indexe_home_title_layout, null);
        //标题1
        final TextView titleText = customLayout.findViewById(com.elravo.base.R.id.tv);
        titleText.setText(pageTitle.get(position));
        titleView.setContentView(customLayout);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                if (null != ivFilter) {
                    // The filter icon is hidden only while tab 3 is selected and shown for every
                    // other tab.
                    ivFilter.setVisibility(index == 3 ? View.GONE : View.VISIBLE);
                }
                // Settled state: a selected title gets color_0F0F0F and fake bold, and a
                // deselected one gets color_575757 without bold.
                titleText.setTextColor(context.getResources().getColor(com.elravo.base.R.color.color_0F0F0F));
                titleText.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setTextColor(context.getResources().getColor(com.elravo.base.R.color.color_575757));
                titleText.getPaint().setFakeBoldText(false);

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // While a tab is being left, its colour moves from color_151718 toward
                // color_666666 in step with leavePercent.
                int color = ArgbEvaluatorHolder.eval(leavePercent, context.getResources().getColor(com.elravo.base.R.color.color_151718), context.getResources().getColor(com.elravo.base.R.color.color_666666));
                titleText.setTextColor(color);
                // The scale drops linearly from 1 to 0.725. A leavePercent of 0.5 gives 0.8625, so
                // 22 × 0.8625 ≈ 18.98sp, and a fully left tab ends near 15.95sp.
                float ratio = 1 + (0.725f - 1) * leavePercent;
                titleText.setTextSize(22 * ratio);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                int color = ArgbEvaluatorHolder.eval(enterPercent, context.getResources().getColor(com.elravo.base.R.color.color_666666), context.getResources().getColor(com.elravo.base.R.color.color_151718));
                titleText.setTextColor(color);
                // The reverse of onLeave: enterPercent 0 starts at 0.725 (about 15.95sp) and
                // enterPercent 1 reaches the full 22sp, while the colour moves back to
                // color_151718.
                float ratio = 0.725f + (1 - 0.725f) * enterPercent;
                titleText.setTextSize(22 * ratio);
            }
        });
    }


    private void initFragment() {
        mFragments = new ArrayList<>();
        featuredFragment = ActionFragment.newInstance(ActionScene.Featured);
        newsFragment = ActionFragment.newInstance(ActionScene.News);
        likeFragment = ActionFragment.newInstance(ActionScene.Like);
        // The location provider is fetched by route path. When it has no geo result, the default
        // city is used, so the city tab gets a city code either way.
        LocationService service = (LocationService) ARouter.getInstance().build("/index/locationManager").navigation();
        CityBean cityBean = service.getGeo();
        if (cityBean == null) cityBean = CityBean.getDefaultCity();
        actionCityFragment = ActionFragment.newInstance(cityBean.getCode(), ActionScene.City);
        // The play list page comes from another module through the router, with the Play scene as
        // its "scene" argument. It is cast to PlayFragment, so the route must resolve to that
        // type.
        playFragment = (PlayFragment) ARouter.getInstance().build("/trend/userPlayList").withSerializable("scene", ActionScene.Play).navigation();
        // Add order sets tab order and must match pageTitle.
        mFragments.add(featuredFragment);
        mFragments.add(newsFragment);
        mFragments.add(playFragment);
        mFragments.add(likeFragment);
        mFragments.add(actionCityFragment);
        // Posts an empty string under the showCurtainAction tag once the pages are built.
        EventBus.getDefault().post("", "showCurtainAction");
    }

    private void initFindId() {
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.viewPager);
        ivScreen = rootView.findViewById(R.id.iv_screen);
        tvAction = rootView.findViewById(R.id.tv_action);
        tvAction.setOnClickListener(view -> {
            mPresenter.getRightsCheck();
        });
        ivScreen.setOnClickListener(this);
    }


    @Override
    public void showMessage(String message) {
        // A null message fails the check and throws instead of showing a toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }


    @Subscriber(tag = "release_action_success")
    public void releaseSuccess(String content) {
        lastClickTime = System.currentTimeMillis();
    }

    @Subscriber(tag = "msg_to_news_play")
    public void goNews(boolean news) {
        // magicIndicator is null until initData has run, so an event posted earlier is ignored
        // rather than failing.
        if (null != magicIndicator) {
            // true selects tab 0 and false selects tab 1, the indicator and the page together.
            magicIndicator.onPageSelected(news ? 0 : 1);
            viewPager.setCurrentItem(news ? 0 : 1);
        }
    }

    @Override
    public void queryProcessState(SuccessResult processing) {
        // Passes 2 to the release tip when position is 2, and 1 for any other value.
        UserStatusPopUtil.showReleaseTip(mContext, processing, position == 2 ? 2 : 1);
    }

    /**
     * Each click moves the filter one step round 1 → 2 → 3 → 1. From 1 it posts the female filter
     * and shows the woman icon, from 2 it posts the male filter with the man icon, and from 3 it
     * posts an empty string with the unlimited icon. sex therefore holds the filter now shown,
     * with 3 meaning male only.
     */
    private void setStatus() {
        if (sex == 2) {
            EventBus.getDefault().post("Male", "screened_gender");
            ivScreen.setImageResource(R.mipmap.broadcast_icon_filter_man);
            sex = 3;
        } else if (sex == 1) {
            EventBus.getDefault().post("Famale", "screened_gender");
            ivScreen.setImageResource(R.mipmap.broadcast_icon_filter_woman);
            sex = 2;
        } else {
            EventBus.getDefault().post("", "screened_gender");
            ivScreen.setImageResource(R.mipmap.broadcast_icon_filter_unlimited);
            sex = 1;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the filter icon is registered with this listener, in initFindId.
        if (view.getId() == R.id.iv_screen) {
            setStatus();
        }
    }


}
