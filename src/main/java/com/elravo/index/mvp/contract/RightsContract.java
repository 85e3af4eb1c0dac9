/*
 * MVP contract for the user's rights cards: RightsModel fetches the list and RightsPresenter calls
 * loadSuccess with it. loadComplete follows when the request ends.
 */
package com.elravo.index.mvp.contract;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.RightsCardBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface RightsContract {
    interface View extends IView {
        /**
         * Gets the response's data unchanged; it is not checked for null.
         */
        void loadSuccess(List<RightsCardBean> data);

        /**
         * The load ended, with or without success.
         */
        void loadComplete();
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<RightsCardBean>>> loadMyRightsCardGroup(Map<String, Object> map);
    }
}
