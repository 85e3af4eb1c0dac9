// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), not served by any registry here: what
// the app does with a failed request.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
