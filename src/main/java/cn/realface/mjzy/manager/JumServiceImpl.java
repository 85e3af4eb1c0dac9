/*
 * Serves the /app/jump_service provider: it opens a user's page through the index route table, and
 * it reloads the signed-in user's detail from the server into the login module's user service.
 * init must run before loadUserDetail, because loadUserDetail reads the AppComponent from the
 * context that init stores; ARouter calls init when it first creates the provider.
 */
package cn.realface.mjzy.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.login.service.UserServiceImpl;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/app/jump_service")
public class JumServiceImpl implements JumpService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void enterPersonIndex(Context context, int userId, String sex, String icon) {
        // Only userId travels as an extra. /index/personActivity declares a userId parameter in
        // the index route table, and this key must match it.
        ARouter.getInstance().build("/index/personActivity")
                .withInt("userId", userId)
                .navigation(context);
    }

    /**
     * Reloads the user's detail (LoadUserDetailSelf) into UserService.
     */
    @Override
    public void loadUserDetail() {
        // Works only when mContext's application implements App, as MjzyApplication does.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(mContext);
        // Sends an empty map as the request body on an io thread and handles the reply on the main
        // thread. A reply whose status is not Succ goes to rxErrorHandler instead of doNext.
        appComponent.repositoryManager().obtainRetrofitService(ConfigService.class)
                .loadUserDetailSelf(RequestBodyUtil.getRequestBody(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<UserSelfDetail>>(appComponent.rxErrorHandler()) {
                    // The cast holds because /login/UserService maps to UserServiceImpl in the
                    // login route table.
                    @Override
                    public void doNext(BaseResponse<UserSelfDetail> response) {
                        ((UserServiceImpl) ARouter.getInstance().build("/login/UserService").navigation()).saveUserDetail(response.getData());
                    }
                });
    }
}
