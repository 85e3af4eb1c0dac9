/*
 * Loads the city configuration for the visible-city chooser, stores it as JSON under a fixed key,
 * then hands it to the view. The store happens before the view callback, so anything
 * loadCitiesSuccess reads from the "loadCities" key already sees this response.
 */
package com.elravo.liaoliao.broadcast.mvp.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.app.manager.SU;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.entity.ConfigCitiesResult;
import com.elravo.liaoliao.broadcast.mvp.contract.CanSeeCityListContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CanSeeCityListPresenter extends AppBasePresenter<CanSeeCityListContract.Model, CanSeeCityListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public CanSeeCityListPresenter(CanSeeCityListContract.Model model, CanSeeCityListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads the city configuration and caches it in SU under "loadCities", where CityUtils and the
     * next chooser read it.
     */
    public void loadCities() {
        // The endpoint needs no fields, so an empty map is sent, with false in the loading-flag
        // position.
        doSub(mModel.loadCities(RequestBodyUtil.getRequestBody(new HashMap<>())), false)
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<ConfigCitiesResult>>(mErrorHandler) {
                    @Override
                    public void doNext(BaseResponse<ConfigCitiesResult> response) {
                        // Stored as a JSON string under the fixed key "loadCities"; each
                        // successful load overwrites the previous value.
                        SU.instance().set("loadCities", GsonUtils.toJson(response.getData()));
                        mRootView.loadCitiesSuccess(response.getData());
                    }
                });
    }
}
