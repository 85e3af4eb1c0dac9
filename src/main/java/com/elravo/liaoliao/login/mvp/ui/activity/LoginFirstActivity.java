/*
 * Entry sign-in screen. With a login already stored in UserServiceImpl it goes straight to the
 * home screen. Otherwise it sends the activation report if its flag is unset and wires three
 * sign-ins. WeChat's code comes through the event bus, QQ's response object goes to the presenter,
 * and one-tap passes its token and operator type. A login that reaches loginResultSuccess is
 * saved, then enterIndex logs into IM and replaces this screen with the home screen.
 */
package com.elravo.liaoliao.login.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.elravo.base.R;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.login.LoginUtil;
import com.elravo.base.router.provider.ImService;
import com.elravo.base.utils.SharePreferenceUtils;
import com.elravo.liaoliao.login.di.component.DaggerLoginFirstComponent;
import com.elravo.liaoliao.login.entity.LoginResult;
import com.elravo.liaoliao.login.login.QqLogin;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.mvp.presenter.LoginFirstPresenter;
import com.elravo.liaoliao.login.service.UserServiceImpl;
import com.jess.arms.di.component.AppComponent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录首页: WeChat, QQ and one-tap sign-in. With a stored login it goes straight to the home
 * screen.
 */
@Route(path = "/login/loginFirstActivity")
public class LoginFirstActivity extends AppBaseActivity<LoginFirstPresenter> implements LoginFirstContract.View {
    /**
     * The activation report is sent until the server has taken it once.
     */
    private static final String ACTIVE_REPORT = "active_report";
    /**
     * One QqLogin for the activity's life; each tap passes a new listener.
     */
    private final QqLogin qqLogin = new QqLogin();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginFirstComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_login_first;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Checked before anything else: with a stored login the screen finishes at once, without
        // sending the report or wiring buttons, which AppStartTest relies on.
        if (userService().getUserInfo() != null) {
            enterIndex();
            return;
        }
        // acitonSuccess saves true under the key passed here, after which the report is no longer
        // sent on later starts.
        if (!SharePreferenceUtils.getBoolean(this, ACTIVE_REPORT)) {
            mPresenter.activeReport(ACTIVE_REPORT);
        }
        // The WeChat result is not handled here; onWxAuthCode takes the code from the event bus.
        findViewById(R.id.tv_login_wx).setOnClickListener(v -> LoginUtil.loginWX(this));
        findViewById(R.id.tv_login_qq).setOnClickListener(v -> qqLogin.login(this, new QqLogin.onQqLoginStateListener() {
            @Override
            public void onLoginSuccess(Object response) {
                // The QQ response is handed on as a JSONObject.
                mPresenter.loginQq((JSONObject) response);
            }

            @Override
            public void onLoginError(UiError uiError) {
                showMessage("QQ登录失败：" + uiError.errorMessage);
            }

            @Override
            public void onLoginCancel() {
                showMessage("已取消登录");
            }
        }));
        findViewById(R.id.tv_login_one_key).setOnClickListener(v -> OneKeyLoginManager.getInstance().openLoginAuth(this, (code, result) -> {
            // Only 1000 goes on to sign-in; 1011 is shown as cancelled and any other code as a
            // failure.
            if (code != 1000) {
                showMessage(code == 1011 ? "已取消登录" : "一键登录失败");
                return;
            }
            try {
                // The result is JSON text whose "token" field is sent, together with the operator
                // type. Text that is not JSON, or has no token, raises JSONException and is shown
                // as a failure.
                mPresenter.loginShanYan(new JSONObject(result).getString("token"), OneKeyLoginManager.getInstance().getOperatorType(this));
            } catch (JSONException e) {
                showMessage("一键登录失败");
            }
        }));
    }

    /**
     * The sign-in code WeChat handed to WXEntryActivity.
     */
    @Subscriber(tag = "wx_auth_code")
    public void onWxAuthCode(String code) {
        mPresenter.loginWx(code);
    }

    @Override
    public void loginResultSuccess(LoginResult result) {
        // Saved before enterIndex, which reads the user id back from the user service.
        userService().saveUserInfo(result);
        enterIndex();
    }

    @Override
    public void acitonSuccess(String tag) {
        // Keyed by the tag activeReport was sent with, the same key initData checks.
        SharePreferenceUtils.save(this, tag, true);
    }

    private UserServiceImpl userService() {
        return (UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation();
    }

    /**
     * Logs the user into IM and opens the home screen.
     */
    private void enterIndex() {
        // The IM login runs on an io thread. Its result is ignored and its errors are only
        // printed, so the home screen opens whether or not IM login succeeds.
        ImService imService = (ImService) ARouter.getInstance().build("/im/imService").navigation();
        // The stored login has to carry a user; its numeric id becomes the IM user id as a string.
        imService.loginIm(userService().getUserInfo().getUser().getId() + "", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                }, Throwable::printStackTrace);
        // Navigating with this activity as context starts the home screen, then finish removes the
        // login screen from the back stack.
        ARouter.getInstance().build("/index/activity").navigation(this);
        finish();
    }
}
