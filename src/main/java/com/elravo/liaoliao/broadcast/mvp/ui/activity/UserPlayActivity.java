/*
 * A screen with no presenter and no injection. It adds one fragment into fl_content, gives that
 * fragment the activity's extras as its arguments, and lets outside code set the title count
 * through setActionMax.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.DynamicFragmentFragment;

/**
 * A user's posts (DynamicFragmentFragment) under a title with their count. Extras: "userId" and
 * "userDetailBean", handed on to the list.
 */
@Route(path = "/trend/userPlay")
public class UserPlayActivity extends AppBaseActivity<IPresenter> {
    private TextView tvTitle;

    /**
     * Left empty because this activity has no presenter to inject.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_play;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the fragment it already holds. Adding one
        // only when there is no saved state keeps two lists from stacking.
        if (savedInstanceState == null) {
            DynamicFragmentFragment fragment = new DynamicFragmentFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    public void setActionMax(int count) {
        // For example, a count of 12 shows 动态(12). tvTitle is assigned in initData, so a call
        // before that would hit a null view.
        tvTitle.setText("动态(" + count + ")");
    }
}
