/*
 * Presenter for the second home user list; it follows the same flow as HomeDefaultPresenter.
 * getUserList sends a Page plus the sortValues and filterIds kept from the last response,
 * getDataList stores the new cursor values and returns the users, openDialog loads chat info by
 * the current user's sex, and loadAdPosition delivers either the advert list or null.
 */
package com.elravo.index.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.BaseListPresenter;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.IndexUser;
import com.elravo.base.entity.Page;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.UsersBean;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.SexUtil;
import com.elravo.index.mvp.contract.HomeGirlContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class HomeGrilPresenter extends BaseListPresenter<HomeGirlContract.Model, HomeGirlContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * Written by getDataList from each response and read by getUserList for the following request.
     */
    List<Object> filterIds, sortValues;

    @Inject
    public HomeGrilPresenter(HomeGirlContract.Model model, HomeGirlContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Expects the response payload to be an IndexUser; the cast to List<T> is unchecked.
     */
    @Override
    protected <T, B> List<T> getDataList(BaseResponse<B> data) {
        IndexUser userList = (IndexUser) data.getData();
        sortValues = userList.getSortValues();
        filterIds = userList.getFilterIds();
        return (List<T>) userList.getUsers();
    }

    /**
     * onDestroy 时调用 IPresenter 接口的 onDestroy 方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }

    public void getUserList(Map<String, Object> map, boolean isRefresh) {
        // Refresh requests page 1; otherwise the page number and size come from BaseListPresenter.
        Page page = new Page(isRefresh ? 1 : pageNumber, pageSize);
        // Here the cursor lists are sent as they stand, with no empty-list default, so before the
        // first response they hold whatever the fields were initialised to.
        page.setSortValues(sortValues);
        map.put("page", page);
        map.put("filterIds", filterIds);
        map.put("oper", isRefresh);

        loadDataList(mModel.loadUsersByIndex(map), mRootView, mErrorHandler, isRefresh);
    }

    public void openDialog(UsersBean bean, boolean isRights) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> map = new HashMap<>();
        // A positive bean id is used as the target; otherwise the signed-in user's own id is sent.
        map.put("uponUserId", bean.getId() > 0 ? bean.getId() : userService.getUserInfo().getUser().getId());
        map.put("useRightsCard", isRights);
        // SexUtil decides the endpoint: male picks openDialogM2F and any other value picks
        // openDialogF2M.
        doSub(SexUtil.isMale(userService.getUserDetail().getSex()) ? mModel.openDialogM2F(map) : mModel.openDialogF2M(map)).subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<PersonChatBean> response) {
                mRootView.setUserChatInfo(bean, response.getData());
            }
        });
    }

    public void loadAdPosition() {
        Map<String, Object> map = new HashMap<>();
        map.put("position", "indexPage");
        doSub(mModel.loadAdPosition(map), false).subscribe(new AppErrorHandleSubscriber<BaseResponse<ActionAdvertResultBean>>(mErrorHandler) {
            @Override
            public void doNext(BaseResponse<ActionAdvertResultBean> bean) {
                // An advert list is passed on only when it is present and non-empty; an empty list
                // of size 0 becomes null.
                if (bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().size() <= 0) {
                    mRootView.onAdvertSuccess(null);
                } else {
                    mRootView.onAdvertSuccess(bean.getData().getData());
                }
            }
        });
    }
}
