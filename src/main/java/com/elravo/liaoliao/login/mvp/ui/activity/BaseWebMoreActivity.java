/*
 * Shows the page given by the intent's url and title extras, and offers WeChat binding while the
 * stored user detail has no WeChat union id. Tapping the button starts WxLogin. The code arrives
 * on the event bus under "wx_auth_code" and is passed to the presenter's loginWx. On success the
 * new detail is saved, the button hidden and the page reloaded. LoginFirstActivity subscribes to
 * the same tag, so a live instance of it gets the code as well.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.R;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.liaoliao.login.di.component.DaggerBaseWebMoreComponent;
import com.elravo.liaoliao.login.login.WxLogin;
import com.elravo.liaoliao.login.mvp.contract.BaseWebMoreContract;
import com.elravo.liaoliao.login.mvp.presenter.BaseWebMorePresenter;
import com.elravo.liaoliao.login.service.UserServiceImpl;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.Subscriber;

/**
 * A web page (extras url, title) for which the user binds WeChat.
 */
@Route(path = "/login/base_web_more")
public class BaseWebMoreActivity extends AppBaseActivity<BaseWebMorePresenter> implements BaseWebMoreContract.View {
    private WebView webView;
    private View tvBindWx;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter, which onWxAuthCode uses.
        DaggerBaseWebMoreComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_base_web_more;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        // JavaScript is enabled for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        tvBindWx = findViewById(R.id.tv_bind_wx);
        // Shown only when the stored detail's union id is null or empty. The stored detail is read
        // here, so the user detail has to be saved already, as a login does.
        tvBindWx.setVisibility(TextUtils.isEmpty(userService().getUserDetail().getWxUnionid()) ? View.VISIBLE : View.GONE);
        tvBindWx.setOnClickListener(v -> new WxLogin().login(this));
    }

    /**
     * The code WeChat handed to WXEntryActivity is bound to the user.
     */
    @Subscriber(tag = "wx_auth_code")
    public void onWxAuthCode(String code) {
        mPresenter.loginWx(code);
    }

    @Override
    public void loginResultSuccess(UserSelfDetail result) {
        // Saved first, so the next open of this screen reads the bound detail and keeps the button
        // hidden.
        userService().saveUserDetail(result);
        tvBindWx.setVisibility(View.GONE);
        showMessage("微信绑定成功");
        // Reloads the page so it is fetched again now that the account has WeChat.
        webView.reload();
    }

    private UserServiceImpl userService() {
        // ARouter returns the provider routed at /login/UserService; the cast holds because
        // UserServiceImpl carries that route.
        return (UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation();
    }
}
