/*
 * Sends a request to favourite a user and handles the answer on the main thread. The target id,
 * operation type and direction are put in a map, turned into a request body and sent through the
 * app's Retrofit service, with the network call on the io scheduler. A successful answer records
 * the user in the favourites store reached through the router and then posts the id on the event
 * bus; a refused one shows the server's message as a toast.
 */
package com.elravo.base.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.router.provider.RefUsersService;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserOperationUtil {

    /**
     * Likes (favours) a user. On success the user joins the favourites and "operation_love_do"
     * is posted with the id; else the server's message is shown.
     */
    public static void love(Context context, int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uponUserId", userId);
        map.put("operType", "Fav");
        map.put("direction", "Do");
        // The context must lead to the app component, since both the Retrofit service and the
        // error handler passed to the subscriber come from it.
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(context);
        component.repositoryManager().obtainRetrofitService(ConfigService.class)
                .operUponUser(RequestBodyUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(component.rxErrorHandler()) {
                    @Override
                    public void doNext(BaseResponse<DoBean> response) {
                        if (response.getData().isSucc()) {
                            ((RefUsersService) ARouter.getInstance().build("/app/refuser").navigation()).insertFavsUser(userId);
                            EventBus.getDefault().post(userId, "operation_love_do");
                        } else {
                            // The message comes from the response data, so a refusal is only shown
                            // when the server fills it in.
                            ToastUtils.showShort(response.getData().getMsg());
                        }
                    }
                });
    }
}
