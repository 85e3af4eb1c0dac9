package com.elravo.liaoliao.broadcast.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * The places come from the AMap search on the device, so the model has no calls.
 */
public interface ActionLocationContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
