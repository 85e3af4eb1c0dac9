/*
 * Lets the user pick a location for a broadcast. On start it reads the "city" extra, runs a place
 * search with it and lists the results. Typing in the search box, or pressing Enter, runs a new
 * search, and every finished search replaces the list. Tapping a result sends its title, latitude,
 * longitude and ad code back to the caller and closes the screen. The clear button sends back the
 * same four extras as null. setupActivityComponent has to inject the presenter before the screen
 * runs, and initData sets up the views before anything that uses them.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.utils.LocationStatusPopUtil;
import com.elravo.base.utils.LocationUtil;
import com.elravo.base.utils.SoftInputUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerActionLocationComponent;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionLocationContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.ActionLocationPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.LocationDataAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * @description: <广播位置选择>
 */
public class ActionLocationActivity extends AppBaseActivity<ActionLocationPresenter> implements ActionLocationContract.View, View.OnClickListener{
    /**
     * Stays null until initData creates it, which happens before initLocation reads it.
     */
    private RxPermissions rxPermissions = null;
    private LocationDataAdapter locationDataAdapter;

    private ImageView ivClose;
    private EditText etLocation;
    private TextView tvHide;
    private TextView tvCancel;
    private RelativeLayout toolBar;
    private RecyclerView recyclerView;
    /**
     * Taken from the intent and used as the first search query. It can be null if the caller did
     * not pass it.
     */
    private String city;
    private String intoType;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActionLocationComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_action_location;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        intoType = getIntent().getStringExtra("type");
        city = getIntent().getStringExtra("city");
        // Has to exist before initLocation checks the permission below.
        rxPermissions = new RxPermissions(this);
        //查找控件
        initFindId();
        //初始化适配器
        initRecyclerView();
        //初始化搜索
        searchLocation(city);
        // This only shows a prompt. The search above runs whether or not location is on or
        // granted.
        initLocation();
        //初始化输入框
        initEditText();
    }

    private void initLocation() {
        // The prompt appears when location services are off or fine location is not granted.
        // Either one alone is enough to show it.
        if (!DeviceUtils.checkLocationEnabled(this)||!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            LocationStatusPopUtil.showOpenLocation(ActionLocationActivity.this,"需要先开启定位，才能切换到当前定位位置","同意授权获取位置权限");
        }
    }

    private void initEditText() {
        etLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the box has focus, the cancel button takes the toolbar's place. Losing
                // focus swaps them back.
                if (hasFocus){
                    toolBar.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                }else {
                    toolBar.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });
        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit searches again, even when the trimmed text is empty, so clearing the
                // box still runs a search.
                searchLocation(editable.toString().trim());
            }
        });
        etLocation.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on key-up keeps the Enter press from firing twice, once on down and
                // once on up. Returning false leaves the key for the EditText to handle as well.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    SoftInputUtil.hideSoftInput(ActionLocationActivity.this,view,view.getWindowToken());
                    if (!StringUtils.isEmpty(etLocation.getText().toString().trim())){
                        searchLocation(etLocation.getText().toString().trim());
                    }
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        locationDataAdapter = new LocationDataAdapter(R.layout.item_location_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(locationDataAdapter);
        // The list starts empty and fills when the first search calls back.
        locationDataAdapter.setNewData(null);
        locationDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PoiItem> poiItemList = adapter.getData();
                // The coordinates become strings through concatenation, for example 31.2 becomes
                // "31.2". The ad code is returned under the "cityCode" key.
                setResultData(poiItemList.get(position).getTitle(), ""+poiItemList.get(position).getLatLonPoint().getLatitude(), ""+poiItemList.get(position).getLatLonPoint().getLongitude(),poiItemList.get(position).getAdCode());
            }
        });
    }

    private void setResultData(String geoAddress,String lat,String lon,String cityCode) {
        Intent intent = new Intent();
        intent.putExtra("geoAddress",geoAddress);
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        intent.putExtra("cityCode",cityCode);
        // The result code is the REQUEST_LOCATION constant rather than RESULT_OK, so the caller
        // has to compare resultCode against that value.
        setResult(ActionReleaseActivity.REQUEST_LOCATION,intent);
        finish();
    }

    private void searchLocation(String query) {
        // Searches are not cancelled. Whichever callback arrives last overwrites the list, even if
        // it belongs to an older query.
        LocationUtil.startLocationSearch(this, query, "", (list) -> {
                locationDataAdapter.setNewData(list);
        },100);
    }

    private void initFindId() {
        ivClose = findViewById(R.id.iv_close);
        etLocation = findViewById(R.id.tv_search_location);
        recyclerView = findViewById(R.id.rlv_location_list);
        tvHide = findViewById(R.id.tv_play_location_clear);
        tvCancel = findViewById(R.id.tv_cancel);
        toolBar = findViewById(R.id.rl_toolbar);
        tvHide.setOnClickListener(this);
        etLocation.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws if the message is null instead of showing an empty toast.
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
        if (view.getId() == R.id.iv_close){
            finish();
        }else if (view.getId() == R.id.tv_play_location_clear){
            // All four extras are sent as null, so the caller gets the same keys it gets for a
            // pick, only without values.
            setResultData(null, null,  null,null);
        }else if (view.getId() == R.id.tv_cancel){
            // Leaving the box brings the toolbar back through its focus listener.
            SoftInputUtil.hideSoftInput(this, etLocation, etLocation.getWindowToken());
        }
    }
}
