/*
 * Defines what the message tab's view shows and which request its model makes. The presenter
 * connects the two.
 */
package com.elravo.liaoliao.im.mvp.contract;

import com.elravo.base.entity.BaseResponse;
import com.elravo.liaoliao.im.bean.OverBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

public interface ImMsgContract {
    interface View extends IView {
        /**
         * The header summaries (system, community, wallet).
         */
        void messageOverview(OverBean bean);
    }

    interface Model extends IModel {
        /**
         * The map becomes the request's JSON body, and the reply wraps an OverBean in
         * BaseResponse.
         */
        Observable<BaseResponse<OverBean>> messageOverview(Map<String, Object> map);
    }
}
