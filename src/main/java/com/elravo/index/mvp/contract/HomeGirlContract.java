/*
 * Contract pairing a view that receives advert entries and per-user chat info with a model whose
 * methods each take a map of request parameters and return an RxJava Observable of a
 * BaseResponse-wrapped payload.
 */
package com.elravo.index.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.IndexUser;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.UsersBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HomeGirlContract {
    //对于经常使用的关于UI的方法可以定义到IBaseUiView中
    interface View<T> extends IBaseUiView<T> {
        void onAdvertSuccess(List<ActionAdvertResultBean.DataBean> dataBean);

        /**
         * The user is passed alongside the chat result, so the view can tell which user the
         * response belongs to.
         */
        void setUserChatInfo(UsersBean user, PersonChatBean bean);
    }

    //通常每个页面都会有一个Model接口,里面写一些数据获取相关的接口
    interface Model extends IModel {
        /**
         * Same signature and payload type as openDialogF2M; the caller decides which one applies.
         */
        Observable<BaseResponse<PersonChatBean>> openDialogM2F(Map<String,Object> map);
        Observable<BaseResponse<PersonChatBean>> openDialogF2M(Map<String,Object> map);

        Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(Map<String, Object> map);

        Observable<BaseResponse<IndexUser>> loadUsersByIndex(Map<String, Object> map);

    }
}
