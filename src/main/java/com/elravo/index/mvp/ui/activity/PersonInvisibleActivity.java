/*
 * Shows a prompt about another user's profile, identified by the routed userId, and uses the
 * current user's VIP status to decide where each button leads. Submit lets a VIP open the person
 * page and sends a non-VIP to the VIP page. Cancel lets a VIP, or a non-VIP holding at least one
 * rights card, open the person page, the latter with useRightsCard set. The card count arrives
 * through onActivityResult, and the generated view binding forwards all three button clicks to
 * onClick.
 */
package com.elravo.index.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.router.provider.UserService;
import com.elravo.index.R;

public class PersonInvisibleActivity extends AppBaseActivity {

    /**
     * Filled from the routing extras by ARouter.inject in initData; it stays 0 until then.
     */
    @Autowired
    int userId;
    /**
     * Count of rights cards, set only from an OK activity result and 0 otherwise; at 0 the non-VIP
     * cancel path does nothing.
     */
    int cardNumber;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.index_activity_person_invisible;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before any click so that userId holds the routed value when it is forwarded.
        ARouter.getInstance().inject(this);
    }

    @OnClick({R.id.iv_close, R.id.btnCancel, R.id.btnSubmit})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            onBackPressed();
        } else if (view.getId() == R.id.btnSubmit) {
            // Asks the login module's UserService, found by route path, for the current user's VIP
            // flag on every click rather than caching it.
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            boolean isVip = userService.getUserDetail().isVip();
            if (isVip) {
                ARouter.getInstance().build("/index/personActivity")
                        .withInt("userId", userId)
                        .navigation();
                // Closes this prompt only after the person page is launched; the non-VIP branch
                // leaves it open under the VIP page.
                onBackPressed();
            } else
                ARouter.getInstance().build("/mine/vipPageActivity")
                        .withString("PrivilegeScene", "ViewHomePage")
                        .withString("targetUserId", userId + "")
                        .navigation();
        } else if (view.getId() == R.id.btnCancel) {
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            boolean isVip = userService.getUserDetail().isVip();
            if (isVip) {
                ARouter.getInstance().build("/index/personActivity")
                        .withInt("userId", userId)
                        .navigation();
                onBackPressed();
            } else {
                // Example: with cardNumber 2 the person page opens with useRightsCard true; with 0
                // the tap is ignored and the prompt stays.
                if (cardNumber > 0) {
                    ARouter.getInstance().build("/index/personActivity")
                            .withInt("userId", userId)
                            .withBoolean("useRightsCard",true)
                            .navigation();
                    onBackPressed();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing "number" extra yields 0.
                cardNumber = data.getIntExtra("number",0);
            }
        }
    }

}
