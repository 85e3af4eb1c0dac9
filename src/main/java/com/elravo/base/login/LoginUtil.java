/*
 * Starts a WeChat login only when WeChat is installed and its reported supported API level is at
 * least a fixed minimum, then hands the request to WxLogin.login.
 */
package com.elravo.base.login;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginUtil {

    public static void loginWX(Context context){
        if (canUseWX(context))
            WxLogin.login(context);
    }


    /**
     * Builds a fresh API object on each call, and returns false if the reported level is below the
     * threshold or if the WeChat app is missing.
     */
    private static boolean canUseWX(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        int wxSdkVersion = api.getWXAppSupportAPI();
        //判断当前版本是否支持当前API
        return (wxSdkVersion >= 570425345) && api.isWXAppInstalled();
    }

    public void logOut(String loginType){
        switch (loginType){
            case"WX":
                new WxLogin();
                break;
            case"QQ":
                new QqLogin();
                break;
        }
    }
}
