/*
 * MVP contract for the VIP price: PayModel fetches a ConfigsPrice and PayPresenter passes the data
 * to upConsumeData.
 */
package com.elravo.index.mvp.contract;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.ConfigsPrice;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.Map;

import io.reactivex.Observable;

public interface PayContract {
    interface View extends IView {
        void upConsumeData(ConfigsPrice configsPrice);
    }

    interface Model extends IModel {
        /**
         * PayPresenter sends an empty map.
         */
        Observable<BaseResponse<ConfigsPrice>> loadPriceBySceneConfigs(Map<String, Object> map);
    }
}
