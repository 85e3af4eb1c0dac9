// Stand-in for the Shanyan carrier one-tap login SDK (com.chuanglan.shanyan_sdk), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.shanyan.account names.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * stub.shanyan.account: unset or empty = no carrier sign-in on this device (code 1023); "cancel" =
 * the user closes the sign-in page (code 1011); any other value = the user agrees (code 1000), and
 * that value is the carrier token in the result JSON {"token"}.
 */
public final class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void openLoginAuth(Context context, OneKeyLoginListener listener) {
        String account = System.getProperty("stub.shanyan.account", "");
        if (account.isEmpty()) {
            listener.getOneKeyLoginStatus(1023, "{\"innerDesc\":\"no carrier sign-in\"}");
        } else if ("cancel".equals(account)) {
            listener.getOneKeyLoginStatus(1011, "{\"innerDesc\":\"cancelled\"}");
        } else {
            try {
                listener.getOneKeyLoginStatus(1000, new JSONObject().put("token", account).toString());
            } catch (JSONException e) {
                listener.getOneKeyLoginStatus(1023, "{}");
            }
        }
    }

    /**
     * The carrier of the device's SIM: the setting stub.shanyan.operator, else China Mobile.
     */
    public String getOperatorType(Context context) {
        return System.getProperty("stub.shanyan.operator", "CMCC");
    }
}
