/*
 * Runs a ranking screen with two tabs: a charm ranking of type "M" and a wealth ranking of type
 * "H". Each tab has three period buttons, for "Last", "Curr" and "All". Choosing a tab, a period
 * or a city fills a shared parameter map and posts it on EventBus under the tag "red_hot_update"
 * to the ranking pages the adapter supplies. A city is picked through the city picker route and
 * comes back as JSON on the "hot_rank_select_city" tag. The opening tab follows the routed Sex
 * extra, and the first visit to each tab defaults its period to "Last".
 */
package com.elravo.index.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.CityListDataBean;
import com.elravo.index.R;
import com.elravo.index.mvp.entity.HotRankTabBean;
import com.elravo.index.mvp.ui.adapter.ScribePicFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//魅力榜与壕气榜 界面
public class RedPavilionActivity extends AppBaseActivity {

    //性别
    @Autowired
    String Sex;

    ViewPager view_pager;
    FrameLayout back;
    TextView tv_city_more;
    XTabLayout tab_layout;
    ScribePicFragmentAdapter adapter;
    LinearLayout ml_layout,hq_layout;
    Button ml_week,ml_month,ml_all;
    Button hq_week,hq_month,hq_all;
    /**
     * True until a tab's period has been chosen once; while true, showing that tab selects its
     * week button instead of reposting a saved period.
     */
    boolean isFirstMl = true,isFirstHQ = true;
    /**
     * Period codes per tab, sent as the timeline value; the empty start value is replaced before
     * the first post.
     */
    String timelineMl = "",timelineHq = "";
    /**
     * Parameters posted to the ranking pages. ChooseBut replaces this with a fresh map, while tab
     * switches and city changes edit it in place, so city keys survive tab switches.
     */
    HashMap<String,String> map;
    /**
     * An empty CityCode means no city filter; isProvince holds the text "true" or "false" for the
     * chosen place, or is empty when no city is set.
     */
    String CityCode = "",isProvince = "";


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_red_pavilion;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection has to come first, since Sex is read at the end of this method to pick the
        // opening tab.
        ARouter.getInstance().inject(this);
        back = findViewById(R.id.back);
        tab_layout = findViewById(R.id.tab);
        view_pager = findViewById(R.id.view_pager);
        tv_city_more = findViewById(R.id.tv_city_more);
        ml_layout = findViewById(R.id.ml_layout);
        hq_layout = findViewById(R.id.hq_layout);
        ml_week = findViewById(R.id.ml_week);
        ml_month = findViewById(R.id.ml_month);
        ml_all = findViewById(R.id.ml_all);
        hq_week = findViewById(R.id.hq_week);
        hq_month = findViewById(R.id.hq_month);
        hq_all = findViewById(R.id.hq_all);

        back.setOnClickListener(v->{
            finish();
        });
        // Titles and type codes for the two tabs, handed to the adapter; onTabSelected also
        // compares against these titles.
        List<HotRankTabBean> list = new ArrayList<>();
        list.add(new HotRankTabBean("魅力榜", "M"));
        list.add(new HotRankTabBean("壕气榜", "H"));
        // Opens the city picker in ranking mode; the choice comes back through the changeCity
        // subscriber.
        tv_city_more.setOnClickListener(v->{
            ARouter.getInstance().build("/trend/cityChoose")
                    .withString("type", "rank")
                    .withString("title", "选择城市")
                    .navigation(this);
        });

        adapter = new ScribePicFragmentAdapter(getSupportFragmentManager(), list,this);
        tab_layout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tabs are recognised by their title text, so these literals must stay equal to
                // the titles added to list.
                if(tab.getText().equals("魅力榜")){
                    // Visibility is switched before ChooseBut runs because ChooseBut decides
                    // between the two rankings by whether ml_layout is visible.
                    ml_layout.setVisibility(View.VISIBLE);
                    hq_layout.setVisibility(View.GONE);
                    if(isFirstMl){
                        timelineMl = "Last";
                        ChooseBut(ml_week);
                    }else {
                        // Later visits repost the remembered period. For example, returning to the
                        // charm tab after choosing All sends type M with timeline All, plus any
                        // city already in the map.
                        map.put("type", "M");
                        map.put("timeline",timelineMl);
                        // 通知Fragment更新
                        EventBus.getDefault().post(map, "red_hot_update");
                    }
                }else if(tab.getText().equals("壕气榜")){
                    ml_layout.setVisibility(View.GONE);
                    hq_layout.setVisibility(View.VISIBLE);
                    if(isFirstHQ){
                        timelineHq = "Last";
                        ChooseBut(hq_week);
                    }else {
                        map.put("type", "H");
                        map.put("timeline",timelineHq);
                        // 通知Fragment更新
                        EventBus.getDefault().post(map, "red_hot_update");
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Each period button stores its code before calling ChooseBut, which reads that field when
        // it builds the map.
        ml_week.setOnClickListener(v->{
            timelineMl = "Last";
            ChooseBut(ml_week);
        });
        ml_month.setOnClickListener(v->{
            timelineMl = "Curr";
            ChooseBut(ml_month);
        });
        ml_all.setOnClickListener(v->{
            timelineMl = "All";
            ChooseBut(ml_all);
        });
        hq_week.setOnClickListener(v->{
            timelineHq = "Last";
            ChooseBut(hq_week);
        });
        hq_month.setOnClickListener(v->{
            timelineHq = "Curr";
            ChooseBut(hq_month);
        });
        hq_all.setOnClickListener(v->{
            timelineHq = "All";
            ChooseBut(hq_all);
        });
        // 配置适配器
        view_pager.setAdapter(adapter);
        // 让TabLayout关联到ViewPager
        tab_layout.setupWithViewPager(view_pager);
        // Selecting the tab here triggers the tab listener, which posts the first request. "Male"
        // opens the charm tab, and any other value, null included, opens the wealth tab.
        if("Male".equals(Sex)){
            tab_layout.getTabAt(0).select();
        }else {
            tab_layout.getTabAt(1).select();
        }
    }


    public View getTabView() {
        return new TextView(this);
    }


    @Subscriber(tag = "hot_rank_select_city")
    public void changeCity(String data) {
        // The picker result is JSON for a SecCityBean; a province choice is labelled with the
        // province name and a city choice with the city name.
        CityListDataBean.SecCityBean secCityBean = new Gson().fromJson(data, CityListDataBean.SecCityBean.class);
        CityCode = secCityBean.getCode();
        if (secCityBean.isProvince()) {
            isProvince = "true";
            tv_city_more.setText(secCityBean.getProvinceName());
        } else {
            isProvince = "false";
            tv_city_more.setText(secCityBean.getName());
        }

        // An empty code writes blank city keys rather than removing them, so the ranking pages
        // receive those keys either way.
        if(!StringUtils.isEmpty(CityCode)) {
            map.put("cityCode", CityCode);
            map.put("isProvince",isProvince);
        } else {
            map.put("cityCode", "");
            map.put("isProvince","");
        }
        // The visible period row shows which ranking is on screen, so the request keeps that tab's
        // type and period.
        if(ml_layout.getVisibility()==View.VISIBLE) {
            map.put("type", "M");
            map.put("timeline",timelineMl);
        } else {
            map.put("type", "H");
            map.put("timeline",timelineHq);
        }

        // 通知Fragment更新
        EventBus.getDefault().post(map, "red_hot_update");
    }

    /**
     * Builds a new request for whichever ranking row is visible, posts it, and marks the chosen
     * button. Every button in that row is first dimmed to alpha 76 out of 255, then the chosen one
     * is restored to 255. Example: tapping the month button on the wealth tab with no city posts
     * type H and timeline Curr with no city keys.
     */
    public void ChooseBut(Button but){
        boolean isML = ml_layout.getVisibility()==View.VISIBLE;
        map = new HashMap<>();
        if(!StringUtils.isEmpty(CityCode)) {
            map.put("cityCode", CityCode);
            map.put("isProvince",isProvince);
        }
        if(isML) {
            map.put("type", "M");
            map.put("timeline",timelineMl);
            ml_week.getBackground().setAlpha(76);
            ml_month.getBackground().setAlpha(76);
            ml_all.getBackground().setAlpha(76);
            // 通知Fragment更新
            EventBus.getDefault().post(map, "red_hot_update");
            // Clearing the first-visit flag makes later returns to this tab repost the stored
            // period instead of resetting to the week button.
            isFirstMl = false;
        } else {
            map.put("type", "H");
            map.put("timeline",timelineHq);
            hq_week.getBackground().setAlpha(76);
            hq_month.getBackground().setAlpha(76);
            hq_all.getBackground().setAlpha(76);
            // 通知Fragment更新
            EventBus.getDefault().post(map, "red_hot_update");
            isFirstHQ =false;
        }
        but.getBackground().setAlpha(255);
    }

    /**
     * Resets the city filter to nationwide in the current map and in the label, then tells the
     * user that the chosen city has no ranking yet and the nationwide ranking is shown. It posts
     * no request itself.
     */
    public void ChangeNationwide(){
        CityCode = "";
        isProvince = "";
        map.put("cityCode","");
        map.put("isProvince", isProvince);
        tv_city_more.setText("全国");
        Toast.makeText(this,"该城市暂无排行,已经为你自带切换至全国排行",Toast.LENGTH_SHORT).show();
    }
}
