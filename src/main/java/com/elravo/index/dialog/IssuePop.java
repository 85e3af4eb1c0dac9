/*
 * Full-screen menu popup whose entries each start one action and then close the popup. Most
 * entries are plain router navigations; the two web entries reuse one web page route with
 * different url and title extras. The play entry instead starts an asynchronous rights check for
 * "Play" through the app's Retrofit repository and shows the release tip from its result.
 */
package com.elravo.index.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.index.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IssuePop extends FullScreenPopupView {
    LinearLayout issue_dynamic_layout;
    ImageView close_btn;
    LinearLayout issue_play_layout;
    LinearLayout put_photo_layout;
    LinearLayout invite_friends_layout;
    LinearLayout smoke_blind_box_layout;
    /**
     * Kept as a field because the rights-check callbacks fire after the popup has already been
     * dismissed and still need a context for the tip and the toast.
     */
    Context mContext;

    public IssuePop(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_dialog_issue;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        issue_play_layout = findViewById(R.id.issue_play_layout);
        issue_dynamic_layout = findViewById(R.id.issue_dynamic_layout);
        put_photo_layout = findViewById(R.id.put_photo_layout);
        invite_friends_layout = findViewById(R.id.invite_friends_layout);
        smoke_blind_box_layout = findViewById(R.id.smoke_blind_box_layout);
        close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(v -> {
            dismiss();
        });

        // dismiss() runs right after the request is started, not after the response, so the check
        // finishes on its own and reports only through mContext.
        issue_play_layout.setOnClickListener(v -> {
            getGiftBeanList(2);
            dismiss();
        });

        issue_dynamic_layout.setOnClickListener(v -> {
            ARouter.getInstance().build("/trend/action_release").navigation();
            dismiss();
        });

        put_photo_layout.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/gallerySelfActivity").navigation();
            dismiss();
        });

        invite_friends_layout.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/base_web")
                    .withString("url", "https://promote.example/")
                    .withString("title", "")
                    .navigation();
            dismiss();
        });

        smoke_blind_box_layout.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/base_web")
                    .withString("url", "http://blindbox.example")
                    .withString("title", "盲盒交友")
                    .navigation();
            dismiss();
        });
    }

    /**
     * Sends {rights: Play} as a request body, runs the call on the io scheduler and delivers the
     * result on the main thread. type is not part of the request; it is passed unchanged to
     * showReleaseTip together with the response data.
     */
    private void getGiftBeanList(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("rights", "Play");
        ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager().//用于管理http请求
                obtainRetrofitService(ConfigService.class).getRightsCheck(
                RequestBodyUtil.getRequestBody(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<SuccessResult>>(
                        ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    @Override
                    public void doNext(BaseResponse<SuccessResult> userInfo) {
                        UserStatusPopUtil.showReleaseTip(mContext, userInfo.getData(),type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is turned into text by string concatenation, so the toast
                        // shows its class name and message.
                        Toast.makeText(mContext, e + "", Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
