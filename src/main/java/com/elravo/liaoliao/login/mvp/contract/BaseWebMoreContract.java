/*
 * MVP contract for the web-more screen. The Model's addWxUnionid takes a parameter map and returns
 * an Observable of a response wrapping UserSelfDetail. The View receives a UserSelfDetail through
 * loginResultSuccess.
 */
package com.elravo.liaoliao.login.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.UserSelfDetail;

import io.reactivex.Observable;

import java.util.Map;

public interface BaseWebMoreContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void loginResultSuccess(UserSelfDetail result);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<UserSelfDetail>> addWxUnionid(Map<String,Object> params);
    }
}
