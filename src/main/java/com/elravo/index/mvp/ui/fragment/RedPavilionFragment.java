/*
 * Shows one hot-rank list: the top three entries fill a header of three cards, and the remaining
 * entries go into the list below it. type and time arrive through the constructor and are stored
 * in the fragment arguments, and onCreate reads them back. initData asks the presenter for the
 * first page, and refreshSuccess splits the result between the header and the adapter. A
 * "red_hot_update" event reloads the list with new params when their type matches this fragment's
 * type. Header cards and list rows open a user's personal page through the JumpService route.
 */
package com.elravo.index.mvp.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.elravo.base.base.AppBaseListFragment;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;
import com.elravo.index.R;
import com.elravo.index.di.component.DaggerRedPavilionComponent;
import com.elravo.index.mvp.contract.RedPavilionContract;
import com.elravo.index.mvp.entity.HotRankBean;
import com.elravo.index.mvp.presenter.RedPavilionPresenter;
import com.elravo.index.mvp.ui.activity.RedPavilionActivity;
import com.elravo.index.mvp.ui.adapter.HotRankAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class RedPavilionFragment extends AppBaseListFragment<HotRankBean.ListBean, RedPavilionPresenter> implements RedPavilionContract.View<HotRankBean.ListBean> {

    /**
     * Header views, looked up again from mHeaderView on every initHeadView call; they are null
     * until the first list of three or more entries arrives.
     */
    private LinearLayout first_layout,second_layout,third_layout;
    private TextView first_name,first_title,first_gift_num, second_name,second_title,second_gift_num, third_name,third_title,third_gift_num;
    private ImageView first_icon,first_gift_icon, second_icon,second_gift_icon, third_icon,third_gift_icon;

    private UserSelfDetail userInfo;

    /**
     * Makes the entrance animation run only on the first header fill; later refreshes update the
     * text without animating.
     */
    boolean isFirst=true;
    /**
     * Params of the last "red_hot_update" event whose type matched; an event for another type
     * reloads with these params instead.
     */
    HashMap lastParams=null;

    /**
     * type selects the ranking sent to the presenter and the icons and gender string used in the
     * header and clicks; time is sent as "timeline".
     */
    String type,time;
    RedPavilionActivity mActivity;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

    }

    public static RedPavilionFragment newInstance(String type, String time, RedPavilionActivity mActivity) {
        return new RedPavilionFragment(type,time,mActivity);
    }

    /**
     * The system recreates the fragment through this constructor; onCreate reads type and time
     * back from the arguments.
     */
    public RedPavilionFragment() {
    }

    /**
     * Besides setting the fields, it copies type and time into the arguments, so onCreate recovers
     * the same values after the system recreates the fragment with the empty constructor.
     */
    public RedPavilionFragment(String type, String time, RedPavilionActivity mActivity) {
        this.type=type;
        this.time=time;
        this.mActivity=mActivity;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("time", time);
        setArguments(args);
    }

    @Override
    public int getReHeaderView() {
        return R.layout.head_red_pavilion;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerRedPavilionComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor values with the argument copies, so both creation paths leave
        // the fields in the same state.
        type = requireArguments().getString("type");
        time = requireArguments().getString("time");
        // Casts the host, so this fragment must be attached to a RedPavilionActivity or it throws
        // ClassCastException.
        mActivity = (RedPavilionActivity) requireActivity();

         // Resolves the user service by its route path and keeps the current user's details in
         // userInfo.
         UserService userProvider = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        userInfo = userProvider.getUserDetail();
    }

    @Override
    public void initData() {
        super.initData();

        // getMap always returns a new map, so only a null mPresenter skips this first load.
        if (mPresenter!=null&&getMap()!=null){
            mPresenter.getHotRankList(getMap(),true);
        }
        // With pull-to-refresh and load-more both off, the list only changes through this first
        // load and the upDate event.
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    /**
     * Binds the header views, fills the three cards from entries 0, 1 and 2, and sets their click
     * listeners. The views are bound again on every call, so repeated refreshes stay on the same
     * header.
     */
    private void initHeadView(List<HotRankBean.ListBean>dat){
        first_layout=mHeaderView.findViewById(R.id.first_layout);
        second_layout=mHeaderView.findViewById(R.id.second_layout);
        third_layout=mHeaderView.findViewById(R.id.third_layout);
        first_name=mHeaderView.findViewById(R.id.first_name);
        first_title=mHeaderView.findViewById(R.id.first_title);
        first_gift_num=mHeaderView.findViewById(R.id.first_gift_num);
        second_name=mHeaderView.findViewById(R.id.second_name);
        second_title=mHeaderView.findViewById(R.id.second_title);
        second_gift_num=mHeaderView.findViewById(R.id.second_gift_num);
        third_name=mHeaderView.findViewById(R.id.third_name);
        third_title=mHeaderView.findViewById(R.id.third_title);
        third_gift_num=mHeaderView.findViewById(R.id.third_gift_num);

        first_icon=mHeaderView.findViewById(R.id.first_icon);
        first_gift_icon=mHeaderView.findViewById(R.id.first_gift_icon);
        second_icon=mHeaderView.findViewById(R.id.second_icon);
        second_gift_icon=mHeaderView.findViewById(R.id.second_gift_icon);
        third_icon=mHeaderView.findViewById(R.id.third_icon);
        third_gift_icon=mHeaderView.findViewById(R.id.third_gift_icon);

        // Requires at least three entries. refreshSuccess only calls this when the list has three
        // or more.
        HotRankBean.ListBean first=dat.get(0);
        HotRankBean.ListBean second=dat.get(1);
        HotRankBean.ListBean third=dat.get(2);

        first_name.setText(first.getNick());
        // Glide loads each avatar into its view and crops it to a circle.
        Glide.with(getActivity()).load(first.getIcon()).apply(RequestOptions.circleCropTransform()).into(first_icon);

        first_gift_num.setText(first.getVal()+"");
        // Type "M" shows the like icon; any other type shows the beans icon. The second and third
        // cards use the same rule.
        first_gift_icon.setImageDrawable(type.equals("M")?getActivity().getResources().getDrawable(R.mipmap.like_icon_red_pavilion):getActivity().getResources().getDrawable(R.mipmap.beans_icon_red_pavilion));

        second_name.setText(second.getNick());
        Glide.with(getActivity()).load(second.getIcon()).apply(RequestOptions.circleCropTransform()).into(second_icon);

        second_gift_num.setText(second.getVal()+"");
        second_gift_icon.setImageDrawable(type.equals("M")?getActivity().getResources().getDrawable(R.mipmap.like_icon_red_pavilion):getActivity().getResources().getDrawable(R.mipmap.beans_icon_red_pavilion));

        third_name.setText(third.getNick());
        Glide.with(getActivity()).load(third.getIcon()).apply(RequestOptions.circleCropTransform()).into(third_icon);

        third_gift_num.setText(third.getVal()+"");
        third_gift_icon.setImageDrawable(type.equals("M")?getActivity().getResources().getDrawable(R.mipmap.like_icon_red_pavilion):getActivity().getResources().getDrawable(R.mipmap.beans_icon_red_pavilion));


        //用户个人详情跳转
        first_layout.setOnClickListener(v -> {
            JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
            // Skips the jump when the list held a null entry at this position; the gender argument
            // follows the same "H" rule as onItemClick.
            if (first!=null)
                jumpService.enterPersonIndex(getActivity(), first.getUserId(),type.equals("H")? "Male":"Famale","");
        });
        second_layout.setOnClickListener(v -> {
            JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
            if (second!=null)
                jumpService.enterPersonIndex(getActivity(), second.getUserId(),type.equals("H")? "Male":"Famale","");
        });
        third_layout.setOnClickListener(v -> {
            JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
            if (third!=null)
                jumpService.enterPersonIndex(getActivity(), third.getUserId(),type.equals("H")? "Male":"Famale","");
        });


        // Only the second and third cards animate. Both fade from alpha 0 to 1 and slide up from
        // 100 px below their place, all four animators together over 500 ms; the first card
        // appears without animation.
        if (isFirst){
             AnimatorSet set = new AnimatorSet();
            ObjectAnimator secondFadeIn = ObjectAnimator.ofFloat(second_layout, "alpha", 0f, 1f);
            ObjectAnimator secondRise = ObjectAnimator.ofFloat(second_layout, "translationY", 100, 0);

            ObjectAnimator thirdFadeIn = ObjectAnimator.ofFloat(third_layout, "alpha", 0f, 1f);
            ObjectAnimator thirdRise = ObjectAnimator.ofFloat(third_layout, "translationY", 100, 0);

            set.playTogether(secondRise,secondFadeIn,thirdFadeIn,thirdRise);
            set.setDuration(500);
            set.start();
            isFirst=false;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds only the tail set in refreshSuccess, so position 0 here is entry 3 of
        // the server list.
        HotRankBean.ListBean bean= (HotRankBean.ListBean) adapter.getData().get(position);
        JumpService jumpService = (JumpService) ARouter.getInstance().build("/app/jump_service").navigation();
        // Type "H" passes "Male"; any other type passes the other gender string.
        jumpService.enterPersonIndex(getActivity(), bean.getUserId(),type.equals("H")? "Male":"Famale","");

    }

    /**
     * 参数
     */
    private Map<String,Object>getMap(){
        // Builds a new map each call with "timeline" set to time and "type" set to type, the same
        // keys that upDate events carry.
        Map<String, Object> params = new HashMap<>();
        params.put("timeline",time);
        params.put("type",type);
        return params;
    }

    @Subscriber(tag = "red_hot_update")
    public void upDate(HashMap params){
        // Example: this fragment has type "M". An event with type "M" reloads with its params and
        // stores them. A later event with type "H" reloads again with the stored "M" params. If no
        // matching event has come yet, lastParams is null and nothing happens.
        if (params!=null&&params.get("type").equals(type)){
            mPresenter.getHotRankList(params,true);
            lastParams=params;
        }else if (lastParams!=null){
            mPresenter.getHotRankList(lastParams,true);
        }
    }

    @Override
    public BaseQuickAdapter<HotRankBean.ListBean, BaseViewHolder> initAdapter() {
        // Passes type so the rows can follow the same type rule as the header.
        return new HotRankAdapter(new ArrayList<>(),type);
    }

    @Override
    public void refreshSuccess(List<HotRankBean.ListBean> dat, boolean isUpdate) {
        // Three entries or more fill the header and put the rest in the list. For example, 10
        // entries put indices 0–2 in the header and 3–9 (7 rows) in the list. subList is a view
        // backed by dat. Fewer than three hide the header and empty the list.
        mHeaderView.setVisibility(dat.size()>=3?View.VISIBLE:View.GONE);
        if (dat.size()>=3){
            getAdapter().setNewData(dat.subList(3,dat.size()));
            initHeadView(dat);
        } else {
            getAdapter().setNewData(new ArrayList<>());
        }
    }

    @Override
    public void loadMoreSuccess(List<HotRankBean.ListBean> dat, boolean hasMore) {
        super.loadMoreSuccess(dat, hasMore);
    }

    @Override
    public void showToast(boolean show) {
        // Passing false does nothing; true calls ChangeNationwide on the host activity.
        if (show){
            mActivity.ChangeNationwide();
        }
    }
}
