package com.elravo.liaoliao.login.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.R;

/**
 * The plain web page (extras url, title): BaseWebMoreActivity's page without the WeChat-bind button.
 */
@Route(path = "/login/base_web")
public class BaseWebActivity extends BaseWebMoreActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        findViewById(R.id.tv_bind_wx).setVisibility(View.GONE);
    }
}
