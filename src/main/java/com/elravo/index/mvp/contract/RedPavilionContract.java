/*
 * Contract for a hot-ranking screen: the model loads a HotRankBean from a map of request
 * parameters, and the view learns through showToast whether more data remains.
 */
package com.elravo.index.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.elravo.base.base.IBaseUiView;
import com.elravo.base.entity.BaseResponse;
import com.elravo.index.mvp.entity.HotRankBean;

import io.reactivex.Observable;

import java.util.Map;

public interface RedPavilionContract {
    //对于经常使用的关于UI的方法可以定义到IBaseUiView中
    interface View<T> extends IBaseUiView<T> {
        void showToast(boolean hasMore);
    }

    //通常每个页面都会有一个Model接口,里面写一些数据获取相关的接口
    interface Mode extends IModel {
        Observable<BaseResponse<HotRankBean>> loadHotRanking(Map<String, Object> map);

    }
}
