package com.elravo.base.app;

import com.elravo.base.entity.BaseResponse;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Hands a reply with status "Succ" to doNext; any other status goes the error way, through the
 * RxErrorHandler, like a failed request.
 */
public abstract class AppErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {

    public AppErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && !"Succ".equals(((BaseResponse) t).getStatus())) {
            onError(new IllegalStateException(((BaseResponse) t).getStatus()));
            return;
        }
        doNext(t);
    }

    public abstract void doNext(T t);
}
