// Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit), an outside service not served here: each user's conversations and messages are kept in memory for the life of the application.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.HashMap;
import java.util.Map;

/** The IM session: init (by the Application, starts with no messages), login as an app user, logout. */
public final class TUIKit {
    /** getLoginStatus: logged in / logging in / logged out. */
    public static final int STATUS_LOGINED = 1, STATUS_LOGINING = 2, STATUS_LOGOUT = 3;
    private static Context appContext;
    private static String loginUser;
    private static final Map<String, String> nicks = new HashMap<>();

    private TUIKit() {
    }

    public static synchronized void init(Context context, int sdkAppId) {
        appContext = context.getApplicationContext();
        loginUser = null;
        nicks.clear();
        ConversationManagerKit.getInstance().destroyConversation();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Any non-empty userSig is accepted. */
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError("TUIKit", 6017, "userId or userSig is empty");
            return;
        }
        synchronized (TUIKit.class) {
            loginUser = userId;
        }
        callBack.onSuccess(null);
    }

    public static synchronized void logout(IUIKitCallBack callBack) {
        loginUser = null;
        if (callBack != null) callBack.onSuccess(null);
    }

    public static synchronized String getLoginUser() {
        return loginUser;
    }

    public static synchronized int getLoginStatus() {
        return loginUser != null ? STATUS_LOGINED : STATUS_LOGOUT;
    }

    /** The logged-in user's nick: the title of their conversation at the other end. */
    public static synchronized void setSelfNick(String nick) {
        if (loginUser != null) nicks.put(loginUser, nick);
    }

    public static synchronized String getNick(String userId) {
        return nicks.getOrDefault(userId, userId);
    }
}
