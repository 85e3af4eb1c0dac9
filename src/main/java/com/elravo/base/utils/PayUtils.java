/*
 * Creates a payment order on the server, then starts Alipay or WeChat Pay with it and reports
 * through tagged EventBus posts. createOrder picks the order call from payType, runs it on the io
 * scheduler and handles the answer on the main thread. Server errors go to the app's error
 * handler, so only successful answers reach doNext. Alipay runs and reports its result here, while
 * for WeChat Pay this class only sends the request.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.AliOrderBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.WxOrderBean;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Creates an order on the server and hands it to the payment app. The order id is posted as
 * "user_order_success"; a paid Alipay order posts "user_recharge_success" (the scene) and
 * "user_recharge_success_behavior" (the order id), an unpaid one "user_recharge_fail". The
 * WeChat answer arrives in the app's WXPayEntryActivity.
 */
public class PayUtils {

    public static final int ALIPAY = 0;
    public static final int WXPAY = 1;

    private static final String ALIPAY_SUCCESS = "9000";

    public static void createOrder(Context context, Map<String, Object> params, int payType) {
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(context);
        ConfigService service = component.repositoryManager().obtainRetrofitService(ConfigService.class);
        // Only 0 selects Alipay; every other payType value goes to WeChat Pay.
        if (payType == ALIPAY) {
            service.createAlipayOrder(RequestBodyUtil.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppErrorHandleSubscriber<BaseResponse<AliOrderBean>>(component.rxErrorHandler()) {
                        @Override
                        public void doNext(BaseResponse<AliOrderBean> response) {
                            AliOrderBean order = response.getData();
                            // The order id is posted before the payment app opens, so listeners
                            // learn it even if the payment is never finished.
                            EventBus.getDefault().post(order.getOutTradeNo(), "user_order_success");
                            // context must be an Activity here because PayTask needs one. A
                            // missing "scene" parameter is passed on as the text "null".
                            aliPay((Activity) context, order, String.valueOf(params.get("scene")));
                        }
                    });
        } else {
            service.createWxpayOrder(RequestBodyUtil.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppErrorHandleSubscriber<BaseResponse<WxOrderBean>>(component.rxErrorHandler()) {
                        @Override
                        public void doNext(BaseResponse<WxOrderBean> response) {
                            WxOrderBean order = response.getData();
                            EventBus.getDefault().post(order.getOutTradeNo(), "user_order_success");
                            wxPay(context, order);
                        }
                    });
        }
    }

    private static void aliPay(Activity activity, AliOrderBean order, String scene) {
        // payV2 blocks until the user leaves the Alipay page, so it runs on the io scheduler; true
        // lets Alipay show its loading indicator.
        Observable.fromCallable(() -> new PayTask(activity).payV2(order.getOrderInfo(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // resultStatus 9000 is Alipay's paid state; every other status counts as not
                    // paid.
                    if (ALIPAY_SUCCESS.equals(result.get("resultStatus"))) {
                        EventBus.getDefault().post(scene, "user_recharge_success");
                        EventBus.getDefault().post(order.getOutTradeNo(), "user_recharge_success_behavior");
                    } else {
                        ToastUtils.showShort("支付未完成");
                        EventBus.getDefault().post("Alipay", "user_recharge_fail");
                    }
                }, e -> EventBus.getDefault().post("Alipay", "user_recharge_fail"));
    }

    private static void wxPay(Context context, WxOrderBean order) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.getAppid());
        // The app id comes from the server's order, so it is registered just before the request is
        // sent.
        api.registerApp(order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        // sendReq only hands the request to WeChat, and nothing is posted from here.
        api.sendReq(req);
    }
}
