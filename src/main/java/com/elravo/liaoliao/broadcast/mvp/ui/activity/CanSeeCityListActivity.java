/*
 * Shows a two-pane city picker: a left list of groups, a right list of the open group's cities,
 * and a bottom row of the chosen cities. The "type" extra decides what a city tap does. "home",
 * "filter" and "rank" post one city over EventBus and close. "action" and "play" toggle cities
 * into canSeeCitys up to maxCitySize and return the selection through setResult. Check flags live
 * on the beans inside leftAdapter's data and are matched to canSeeCitys by name only. Views and
 * the left and right adapters are set up before any data is bound to them.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.CityBean;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerCanSeeCityListComponent;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.entity.ConfigCitiesResult;
import com.elravo.liaoliao.broadcast.help.CityUtils;
import com.elravo.liaoliao.broadcast.mvp.contract.CanSeeCityListContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.CanSeeCityListPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.CityBottomAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.CityLeftAdapter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.CityRightAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CanSeeCityListActivity extends AppBaseActivity<CanSeeCityListPresenter> implements CanSeeCityListContract.View, View.OnClickListener {

    private RecyclerView leftRecycler, rightRecycler,bottomRecycler;
    private CityLeftAdapter leftAdapter;
    private CityRightAdapter rightAdapter;
    private ImageView ivBack;
    private LinearLayout llBottomContainer;
    private TextView tvComplete,tvTitle;
    /**
     * Index of the last tapped left group. It stays 0 until the user taps a group and is returned
     * as "leftPosition" when the selection is completed.
     */
    private int mLeftPosition;
    /**
     * Current selection, read from the "canSeeCitys" JSON extra. initData replaces it with an
     * empty list when it is null or empty, so it is non-null from the end of initData on.
     */
    private List<CityListDataBean.SecCityBean> canSeeCitys;
    private CityBottomAdapter bottomAdapter;
    /**
     * Selection limit from the "maxSize" extra, 5 when absent; it caps additions and appears in
     * the complete button's text.
     */
    private int maxCitySize;
    /**
     * type selects the tap behaviour; a value matching none of the branches in the right-hand
     * handler makes city taps do nothing.
     */
    String title,type;
    boolean showDefault;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCanSeeCityListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_play_city_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        initFindId();

        // Only "home", "filter" and "rank" hide the complete button, since those modes pick a
        // single city and close instead of returning a multi-selection.
        if ("home".equals(type)) {
            tvComplete.setVisibility(View.GONE);
        } else if ("filter".equals(type)) {
            tvComplete.setVisibility(View.GONE);
        } else if ("rank".equals(type)) {
            tvComplete.setVisibility(View.GONE);
        }

        mPresenter.loadCities();

        String strCitys = getIntent().getStringExtra("canSeeCitys");
        // If this yields null, every later check treats it as an empty selection.
        canSeeCitys = GsonUtils.fromJson(strCitys, new TypeToken<List<CityListDataBean.SecCityBean>>(){}.getType());
        maxCitySize = getIntent().getIntExtra("maxSize",5);
        tvTitle.setText(StringUtils.isEmpty(title) ? "可见城市" : title);

        // The complete button is enabled and given the highlighted background only while at least
        // one city is selected; the same three-step refresh is repeated after each selection
        // change.
        if (canSeeCitys != null && canSeeCitys.size() > 0) {
            tvComplete.setEnabled(true);
            tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city));
            // For example, three preselected cities give "选好了3/5" with the default limit.
            tvComplete.setText("选好了" + canSeeCitys.size() + "/" + maxCitySize);
        } else {
            tvComplete.setEnabled(false);
            tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city_normal));
            tvComplete.setText("选好了0/" + maxCitySize);
        }

        initLeftRecycler();
        initRightRecycler();

        // When SU.instance().get("loadCities") returns non-empty text, it is parsed as
        // ConfigCitiesResult so both lists can be filled without waiting for loadCitiesSuccess.
        if (!TextUtils.isEmpty(SU.instance().get("loadCities"))) {
            ConfigCitiesResult citiesResult = GsonUtils.fromJson(SU.instance().get("loadCities"), ConfigCitiesResult.class);
            List<CityListDataBean> locations = CityUtils.transferCityBean(citiesResult.getCities(), false);
            // For "home", a "默认" group holding a single "附近" entry is put first and checked, and
            // the first real group is unchecked; this needs the converted list to be non-empty.
            if ("home".equals(type)) {
                locations.get(0).setCheck(false);
                CityListDataBean defaultBean = new CityListDataBean();
                defaultBean.setName("默认");
                defaultBean.setCheck(true);
                ArrayList<CityListDataBean.SecCityBean> currArrayList = new ArrayList<>();
                CityListDataBean.SecCityBean currBean = new CityListDataBean.SecCityBean();
                currBean.setName("附近");
                currArrayList.add(currBean);
                defaultBean.setCitys(currArrayList);
                locations.add(0,defaultBean);
            } else if ("rank".equals(type)) {
                // For "rank" the list is rebuilt with the flag true, replacing the first
                // conversion.
                locations = CityUtils.transferCityBean(citiesResult.getCities(), true);
            }
            leftAdapter.setNewData(locations);

            // The right pane starts with group 0's cities, which for "home" is the single "附近"
            // entry; this matches mLeftPosition's initial 0.
            rightAdapter.setNewData(leftAdapter.getItem(0).getCitys());
        }

        // Flags are set only after the left data is in place, because checkCityByName walks
        // leftAdapter's groups; without the stored text this finds nothing until loadCitiesSuccess
        // applies the flags again.
        if (canSeeCitys != null && canSeeCitys.size() > 0) {
            for (CityListDataBean.SecCityBean item : canSeeCitys) {
                checkCityByName(item);
            }
        } else {
            // From here on canSeeCitys is never null, which the bottom adapter and the tap
            // handlers rely on.
            canSeeCitys = new ArrayList<>();
        }

        // The bottom row is built last so it receives the final canSeeCitys instance.
        initBottomReycler();
        changeBottomState();
    }

    /**
     * Marks only the first city, across all groups, whose name equals the given one, then returns;
     * later cities with the same name keep their flag.
     */
    private void checkCityByName(CityListDataBean.SecCityBean secCityBean) {
        for (CityListDataBean cityListDataBean : leftAdapter.getData()) {
            for (CityListDataBean.SecCityBean item : cityListDataBean.getCitys()) {
                if (item.getName().equals(secCityBean.getName())) {
                    item.setCheck(true);
                    return;
                }
            }
        }
    }

    /**
     * Hides the bottom row whenever the selection is empty, for example after its last chip is
     * tapped.
     */
    private void changeBottomState() {
        if (canSeeCitys != null && canSeeCitys.size() > 0) {
            llBottomContainer.setVisibility(View.VISIBLE);
        } else {
            llBottomContainer.setVisibility(View.GONE);
        }
    }

    private void initBottomReycler() {
        bottomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Built on canSeeCitys; each later change to that list is followed only by a notify call
        // on this adapter, never by new data.
        bottomAdapter = new CityBottomAdapter(R.layout.item_can_see_city, canSeeCitys);
        bottomRecycler.setAdapter(bottomAdapter);

        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip removes it. The flag is cleared by name while the item at
                // position still exists, and the right list is then redrawn so its check marks
                // follow.
                uncheckCityByName(canSeeCitys.get(position));
                canSeeCitys.remove(position);
                adapter.notifyItemRemoved(position);
                rightAdapter.notifyDataSetChanged();
                changeBottomState();

                if (canSeeCitys != null && canSeeCitys.size() > 0) {
                    tvComplete.setEnabled(true);
                    tvComplete.setText("选好了" + canSeeCitys.size() + "/" + maxCitySize);
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city));
                } else {
                    tvComplete.setEnabled(false);
                    tvComplete.setText("选好了0/" + maxCitySize);
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city_normal));
                }
            }
        });
    }

    /**
     * Same name-based, first-match lookup as `checkCityByName`, but clears the flag.
     */
    private void uncheckCityByName(CityListDataBean.SecCityBean location) {
        for (CityListDataBean cityListDataBean : leftAdapter.getData()) {
            for (CityListDataBean.SecCityBean item : cityListDataBean.getCitys()) {
                if (item.getName().equals(location.getName())) {
                    item.setCheck(false);
                    return;
                }
            }
        }
    }

    private void initRightRecycler() {
        rightRecycler.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new CityRightAdapter(R.layout.item_location_right);
        rightRecycler.setAdapter(rightAdapter);

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityListDataBean.SecCityBean location = (CityListDataBean.SecCityBean) adapter.getItem(position);
                // "附近" posts true on tag "switch_default_location". Any other city posts a
                // CityBean with its name and code on "switch_city". The screen closes either way.
                if ("home".equals(type)) {
                    if ("附近".equals(location.getName())) {
                        EventBus.getDefault().post(true, "switch_default_location");
                    } else {
                        CityBean cityBean = new CityBean();
                        cityBean.setCity(location.getName());
                        cityBean.setCode(location.getCode());
                        EventBus.getDefault().post(cityBean, "switch_city");
                    }
                    finish();
                } else if ("action".equals(type) ||
                        "play".equals(type)) {
                    // isSame tells whether a city with this name is already selected, whatever its
                    // own check flag says.
                    boolean isSame = false;
                    for (int i = 0; i < canSeeCitys.size(); i++) {
                        if (canSeeCitys.get(i).getName().equals(location.getName())) {
                            isSame = true;
                            break;
                        }
                    }

                    // A selected name is only removed here, never added a second time. If its flag
                    // is false, as for a same-named city in another group that checkCityByName
                    // passed over, only the refresh runs before returning.
                    if (isSame) {
                        if (location.isCheck()) {
                            for (int i = 0; i < canSeeCitys.size(); i++) {
                                if (canSeeCitys.get(i).getName().equals(location.getName())) {
                                    canSeeCitys.remove(i);
                                    break;
                                }
                            }
                            location.setCheck(false);
                        }

                        if (canSeeCitys != null && canSeeCitys.size() > 0) {
                            tvComplete.setEnabled(true);
                            tvComplete.setText("选好了" + canSeeCitys.size() + "/" + maxCitySize);
                            tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city));
                        } else {
                            tvComplete.setEnabled(false);
                            tvComplete.setText("选好了0/" + maxCitySize);
                            tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city_normal));
                        }

                        changeBottomState();
                        adapter.notifyDataSetChanged();
                        bottomAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Reached only for names not in canSeeCitys, so for a checked city the removal
                    // loop finds nothing and only the flag is cleared.
                    if (location.isCheck()) {
                        for (int i = 0; i < canSeeCitys.size(); i++) {
                            if (canSeeCitys.get(i).getName().equals(location.getName())) {
                                canSeeCitys.remove(i);
                                break;
                            }
                        }
                        location.setCheck(!location.isCheck());
                    } else {
                        // The limit is checked before adding: with maxCitySize 5 and five cities
                        // chosen, a sixth tap shows "只能选择5个城市" and changes nothing.
                        if (canSeeCitys.size() >= maxCitySize) {
                            showMessage("只能选择" + maxCitySize + "个城市");
                        } else {
                            canSeeCitys.add(location);
                            location.setCheck(!location.isCheck());
                        }
                    }

                    if (canSeeCitys != null && canSeeCitys.size() > 0) {
                        tvComplete.setEnabled(true);
                        tvComplete.setText("选好了" + canSeeCitys.size() + "/" + maxCitySize);
                        tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city));
                    } else {
                        tvComplete.setEnabled(false);
                        tvComplete.setText("选好了0/" + maxCitySize);
                        tvComplete.setBackground(getResources().getDrawable(R.drawable.base_select_city_normal));
                    }

                    changeBottomState();
                    adapter.notifyDataSetChanged();
                    bottomAdapter.notifyDataSetChanged();

                } else if ("filter".equals(type)) {
                    // "filter" and "rank" send the tapped city as JSON on separate tags, with no
                    // limit or check flags involved.
                    EventBus.getDefault().post(GsonUtils.toJson(location), "play_filter_city");
                    finish();
                } else if ("rank".equals(type)) {
                    EventBus.getDefault().post(GsonUtils.toJson(location), "hot_rank_select_city");
                    finish();
                }


            }
        });
    }

    private void initLeftRecycler() {
        leftRecycler.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new CityLeftAdapter(R.layout.item_location_left);
        leftRecycler.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 选择city时，判断内容里是否有选中 left选中状态更改
                ArrayList<CityListDataBean> cityListDataBeans = (ArrayList<CityListDataBean>) adapter.getData();
                // Only one group is checked at a time: every group flag is cleared before the
                // tapped one is set.
                Iterator iterator = cityListDataBeans.iterator();
                while(iterator.hasNext()) {
                    CityListDataBean cityListDataBean = (CityListDataBean)iterator.next();
                    cityListDataBean.setCheck(false);
                }

                cityListDataBeans.get(position).setCheck(true);
                adapter.notifyDataSetChanged();

                // right 选中状态更改
                ArrayList<CityListDataBean.SecCityBean> citys = leftAdapter.getItem(position).getCitys();
                // Cities in the newly shown group get their flag set when their name is in
                // canSeeCitys. Flags are only ever set here, so flags that are already true stay
                // true.
                if (canSeeCitys != null && canSeeCitys.size() > 0) {
                    for (int i = 0; i < citys.size(); i++) {
                        for (CityListDataBean.SecCityBean item : canSeeCitys) {
                            if (citys.get(i).getName().equals(item.getName())) {
                                citys.get(i).setCheck(true);
                                citys.set(i,citys.get(i));
                            }
                        }
                    }
                }

                rightAdapter.setNewData(citys);
                rightAdapter.notifyDataSetChanged();
                // Recorded so the caller gets back which group was last open.
                mLeftPosition = position;
            }
        });
    }

    private void initFindId() {
        leftRecycler = findViewById(R.id.rlv_location_left);
        rightRecycler = findViewById(R.id.rlv_location_right);
        bottomRecycler = findViewById(R.id.rlv_usually_city);
        ivBack = findViewById(R.id.iv_back);
        llBottomContainer = findViewById(R.id.ll_bottom_recycler);
        tvComplete = findViewById(R.id.tv_complete);
        tvTitle = findViewById(R.id.tv_title);

        // Both taps are handled by this activity's onClick.
        tvComplete.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }


    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws from checkNotNull before any toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_complete) {
            // Returns the selection under the same "canSeeCitys" key and JSON form it was read
            // from, together with "leftPosition".
            Intent intent = new Intent();
            intent.putExtra("canSeeCitys", GsonUtils.toJson(canSeeCitys));
            intent.putExtra("leftPosition", mLeftPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void loadCitiesSuccess(ConfigCitiesResult citiesResult) {
        List<CityListDataBean> showCities = new ArrayList<>();
        if ("home".equals(type)) {
            showCities = CityUtils.transferCityBean(citiesResult.getCities(), false);
            showCities.get(0).setCheck(false);
            CityListDataBean defaultBean = new CityListDataBean();
            defaultBean.setName("默认");
            defaultBean.setCheck(true);
            ArrayList<CityListDataBean.SecCityBean> currArrayList = new ArrayList<>();
            CityListDataBean.SecCityBean currBean = new CityListDataBean.SecCityBean();
            currBean.setName("附近");
            currArrayList.add(currBean);
            defaultBean.setCitys(currArrayList);
            showCities.add(0,defaultBean);
        } else if ("rank".equals(type)) {
            showCities = CityUtils.transferCityBean(citiesResult.getCities(), true);
        } else if ("filter".equals(type)) {
            showCities = CityUtils.transferCityBean(citiesResult.getCities(), false);
        } else {
            showCities = CityUtils.transferCityBean(citiesResult.getCities(), false);
        }

        leftAdapter.setNewData(showCities);
        // Flags must be applied again because the new beans replace any that initData flagged.
        if (canSeeCitys != null && canSeeCitys.size() > 0) {
            for (CityListDataBean.SecCityBean item : canSeeCitys) {
                checkCityByName(item);
            }
        }
        leftAdapter.notifyDataSetChanged();
        // Needs at least one group; the right pane resets to group 0 whichever group was open.
        rightAdapter.setNewData(leftAdapter.getItem(0).getCitys());
    }
}
