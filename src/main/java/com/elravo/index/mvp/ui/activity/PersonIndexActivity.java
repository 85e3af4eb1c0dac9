/*
 * Shows one user's profile and turns taps on it into ConfigService requests. initData injects the
 * route extras and shows either the edit panel or the visitor panel, depending on whether userId
 * is the signed-in user. It then loads the profile into user, which later actions pass on to the
 * chat and play screens. Every request goes through call, which subscribes on the io scheduler,
 * hands only the response data to a main-thread callback and records the subscription in
 * disposables, cleared in onDestroy. The like state is kept in step by the handlers for
 * operation_love_do and operation_love_cancel; this page also posts the cancel tag itself.
 */
package com.elravo.index.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBaseActivity;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.UserOperationUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.index.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 他人主页: the user's picture and verification, with like, greeting, asking for the WeChat, the
 * user's plays and blocking; on one's own page an edit button takes their place.
 */
public class PersonIndexActivity extends AppBaseActivity {

    /**
     * Target of the profile request and of every action on this page; it stays 0 when the
     * launching intent has no userId extra.
     */
    @Autowired
    int userId;
    /**
     * Set by the hidden-profile gate when a rights card pays for the visit.
     */
    @Autowired
    boolean useRightsCard;

    AppBarLayout appBarLayout;
    View loveView;
    View hiView;
    View actionView;
    ImageView ivAvatar;
    View realManView;
    TextView tvAuth;
    ImageView ivMoreAuth;
    View viewEdt;
    View viewOther;
    ImageView ivEdt;
    TextView tvEdt;
    View viewEdtParent;
    View viewContent;
    View viewLoading;
    View rightToolView;
    ImageView viewBack;
    View tvPlay;
    View ivWx;
    LottieAnimationView ivPop;
    LottieAnimationView ivRealfacePop;
    View llNotVip;

    /**
     * The loaded profile, null until loadUserBasicInfo delivers; that is why the bus handlers
     * check it before using it.
     */
    private UserDetailBean user;
    /**
     * Set in setupActivityComponent; initData and every action call it, so that method has to run
     * before them.
     */
    private ConfigService service;
    /**
     * Source of the image loader and of the rxErrorHandler given to each subscriber in call.
     */
    private AppComponent component;
    /**
     * Holds each subscription made through call, so onDestroy can dispose all pending requests at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        component = appComponent;
        service = appComponent.repositoryManager().obtainRetrofitService(ConfigService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.index_activity_person;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills userId and useRightsCard from the intent; everything below reads them, so this
        // call must come first.
        ARouter.getInstance().inject(this);
        // UserService is fetched by route path each time it is needed; isSelf(userId) picks
        // between the owner's edit panel and the visitor panel.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        boolean self = userService.isSelf(userId);
        viewEdtParent.setVisibility(self ? View.VISIBLE : View.GONE);
        viewOther.setVisibility(self ? View.GONE : View.VISIBLE);
        // The WeChat of a goddess is for VIP men only.
        llNotVip.setVisibility(SexUtil.isMale(userService.getUserDetail().getSex()) && !userService.getUserDetail().isVip() ? View.VISIBLE : View.GONE);
        // The profile request carries the card flag; for example userId 42 is sent with
        // useRightsCard false when the intent had no card extra.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("useRightsCard", useRightsCard);
        call(service.loadUserBasicInfo(RequestBodyUtil.getRequestBody(map)), bean -> {
            user = bean;
            // The content replaces the loading view only when a response is delivered; on an error
            // the loading view stays.
            viewLoading.setVisibility(View.GONE);
            viewContent.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getNick());
            // realManView, the verification prompt, is hidden for verified users and shown for
            // everyone else.
            tvAuth.setText(bean.isRealMan() ? "已通过真人认证" : "未通过真人认证");
            realManView.setVisibility(bean.isRealMan() ? View.GONE : View.VISIBLE);
            // Sets the initial like state from isFav; the bus handlers update it afterwards.
            loveView.setSelected(bean.isFav());
            // Uses the full icon first and the thumbnail only when the icon is null or empty, the
            // reverse of the order in the grid cards.
            component.imageLoader().loadImage(this, ImageConfigImpl.builder()
                    .placeholder(R.mipmap.gallery_placeholder)
                    .url(TextUtils.isEmpty(bean.getIcon()) ? bean.getIconThumbnail() : bean.getIcon())
                    .imageView(ivAvatar)
                    .build());
        });
    }

    /**
     * Shared request helper: it passes response.getData() to next on the main thread. Failures are
     * handled by AppErrorHandleSubscriber with the app's rxErrorHandler and do not reach next.
     */
    private <T> void call(Observable<BaseResponse<T>> observable, Consumer<T> next) {
        // Adding the subscription in doOnSubscribe means that clearing disposables also cancels
        // requests still in flight.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposables::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<T>>(component.rxErrorHandler()) {
                    @Override
                    public void doNext(BaseResponse<T> response) {
                        next.accept(response.getData());
                    }
                });
    }

    /**
     * Builds the operUponUser body; for example upon("Hate", "Do") for user 42 gives uponUserId
     * 42, operType Hate and direction Do.
     */
    private Map<String, Object> upon(String operType, String direction) {
        Map<String, Object> map = new HashMap<>();
        map.put("uponUserId", userId);
        map.put("operType", operType);
        map.put("direction", direction);
        return map;
    }

    /**
     * Liking is handed to UserOperationUtil.love, and the like view turns selected only in
     * loveSuccess; only cancelling is requested here.
     */
    void loveUser(View view) {
        if (!user.isFav()) {
            UserOperationUtil.love(this, userId);
            return;
        }
        call(service.operUponUser(RequestBodyUtil.getRequestBody(upon("Fav", "Cancel"))), bean -> {
            if (bean.isSucc()) {
                ((RefUsersService) ARouter.getInstance().build("/app/refuser").navigation()).delFavsUser(userId);
                EventBus.getDefault().post(userId, "operation_love_cancel");
            } else {
                // On failure the server's message is shown and the like stays selected.
                ToastUtils.showShort(bean.getMsg());
            }
        });
    }

    /**
     * Acts only on events for this profile and only after it has loaded, so user is never null
     * here.
     */
    @Subscriber(tag = "operation_love_do")
    public void loveSuccess(int id) {
        if (id == userId && user != null) {
            user.setFav(true);
            loveView.setSelected(true);
        }
    }

    /**
     * Uses the same guard as loveSuccess and clears the like for this profile.
     */
    @Subscriber(tag = "operation_love_cancel")
    public void loveCancel(int id) {
        if (id == userId && user != null) {
            user.setFav(false);
            loveView.setSelected(false);
        }
    }

    /**
     * A greeting starts without a card; the card path is taken only from the popup's offer.
     */
    void sayHi(View view) {
        openDialog(false);
    }

    /**
     * Opens the chat when the server allows it (M2F for men, F2M for women); otherwise offers a
     * rights card or a chat with a gift.
     */
    private void openDialog(boolean useRightsCard) {
        Map<String, Object> map = new HashMap<>();
        map.put("uponUserId", userId);
        map.put("useRightsCard", useRightsCard);
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // The viewer's sex chooses the endpoint: male viewers call openDialogM2F and all others
        // openDialogF2M, with the same body.
        boolean male = SexUtil.isMale(userService.getUserDetail().getSex());
        call(male ? service.openDialogM2F(RequestBodyUtil.getRequestBody(map)) : service.openDialogF2M(RequestBodyUtil.getRequestBody(map)), bean -> {
            if (bean.isSucc()) {
                // If allowed, the chat opens with the loaded profile passed as userDetailBean.
                ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", user).navigation(this);
            } else {
                // If refused, the popup chooses what to offer from bean. onOtherWx repeats this
                // request with useRightsCard true, so a second refusal shows the popup again.
                UserStatusPopUtil.showPrivateChat(this, bean, new UserStatusPopUtil.PopupListener() {
                    @Override
                    public void onOtherWx() {
                        openDialog(true);
                    }

                    @Override
                    public void onOtherChat() {
                        // onOtherChat opens the chat flagged isGift without asking the server
                        // again.
                        ARouter.getInstance().build("/im/chatActivity").withSerializable("userDetailBean", user)
                                .withBoolean("isGift", true).navigation(PersonIndexActivity.this);
                    }
                });
            }
        });
    }

    void realMan(View view) {
        UserStatusPopUtil.showOnlyRealMan(this, "TA还未通过真人认证，认证后的你更容易获得青睐", "我要认证");
    }

    void sayEdt(View view) {
        // Opens the own-profile edit page; its panel is visible only when isSelf held in initData.
        ARouter.getInstance().build("/mine/EditMaterialsActivity").navigation(this);
    }

    /**
     * 拉黑: the lists drop the user ("operation_hate_do") and the page closes.
     */
    void actionMore(View view) {
        // Blocking needs confirmation; cancel only dismisses the popup.
        new XPopup.Builder(this).asCustom(new CustomPopup(this).setContent("拉黑后将不再看到TA").setConfirmText("拉黑")
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup pop) {
                        // The popup closes before the request is sent, and the server's message is
                        // shown whatever the result.
                        pop.dismiss();
                        call(service.operUponUser(RequestBodyUtil.getRequestBody(upon("Hate", "Do"))), bean -> {
                            ToastUtils.showShort(bean.getMsg());
                            if (bean.isSucc()) {
                                // Only a block the server accepted posts userId and closes the
                                // page.
                                EventBus.getDefault().post(userId, "operation_hate_do");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void cancel(CustomPopup pop) {
                        pop.dismiss();
                    }
                })).show();
    }

    void onClickView(View view) {
        finish();
    }

    /**
     * TA的活动
     */
    void play(View view) {
        // Passes userId and the loaded profile; user is still null if the profile has not arrived
        // yet.
        ARouter.getInstance().build("/trend/userPlay").withInt("userId", userId).withSerializable("userDetailBean", user).navigation(this);
    }

    /**
     * Asks for the user's WeChat (fetchWeixinNew/M2F for men, fetchWeixin/F2M for women); a refusal
     * leads to the VIP dialog or the verification.
     */
    void wxOnClick(View view) {
        // Only uponUserId is sent; unlike openDialog, there is no card flag.
        Map<String, Object> map = new HashMap<>();
        map.put("uponUserId", userId);
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        boolean male = SexUtil.isMale(userService.getUserDetail().getSex());
        // The same sex rule as in openDialog picks fetchWeixinM2F or fetchWeixinF2M.
        call(male ? service.fetchWeixinM2F(RequestBodyUtil.getRequestBody(map)) : service.fetchWeixinF2M(RequestBodyUtil.getRequestBody(map)), bean -> {
            if (bean.isSucc()) {
                // If granted, the popup shows the weixin value, and its confirm button copies that
                // value to the clipboard under the label wx.
                new XPopup.Builder(this).asCustom(new CustomPopup(this).setContent("TA的微信：" + bean.getWeixin()).setConfirmText("复制")
                        .setCuListener(new CustomPopup.CuListener() {
                            @Override
                            public void confirm(CustomPopup pop) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(ClipData.newPlainText("wx", bean.getWeixin()));
                                ToastUtils.showShort("已复制微信号");
                                pop.dismiss();
                            }

                            @Override
                            public void cancel(CustomPopup pop) {
                                pop.dismiss();
                            }
                        })).show();
            } else if (NeedDoneState.Vip.toString().equals(bean.getNeedDone())) {
                // A needDone equal to NeedDoneState.Vip opens the pay dialog at index 1 for scene
                // Weixin, with the target id as text; for example 42 becomes "42".
                DialogFragment pay = (DialogFragment) ARouter.getInstance().build("/index/PayFragment")
                        .withInt("index", 1).withString("PrivilegeScene", "Weixin").withString("targetUserId", userId + "").navigation();
                // The route returns a DialogFragment, which is shown on this activity's fragment
                // manager with the tag dialog.
                pay.show(getSupportFragmentManager(), "dialog");
            } else if (NeedDoneState.Real.toString().equals(bean.getNeedDone())) {
                // NeedDoneState.Real shows the verification prompt with the server's message.
                UserStatusPopUtil.showOnlyRealMan(this, bean.getMsg(), "去认证");
            } else {
                // Any other refusal only shows the message.
                ToastUtils.showShort(bean.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request before teardown, so no callback reaches views that are
        // being destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
