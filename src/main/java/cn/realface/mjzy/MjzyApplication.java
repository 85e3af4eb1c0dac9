package cn.realface.mjzy;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.dbflow5.config.FlowManager;
import com.elravo.base.api.Api;
import com.elravo.base.entity.LoginResult;
import com.elravo.base.router.provider.UserService;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;
import com.jess.arms.di.module.AppModule;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up what every screen uses: utilcode, the route tables, the local database, the IM session
 * and the AppComponent, whose Retrofit reaches the server named by the setting "app.base_url"
 * (Api.PRODUCT_BASE_URL when unset) and sends the stored login's token with every request.
 */
public class MjzyApplication extends Application implements App {
    private static final int IM_SDK_APP_ID = 0; // placeholder, like the WeChat and QQ app ids
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // the lists' pull-to-refresh header (RightsFragment and ImMsgFragment read it as a MaterialHeader)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        // and their pull-up footer: without one no list loads its next page
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        ARouter.init(this);
        FlowManager.init(this);
        TUIKit.init(this, IM_SDK_APP_ID);
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .appModule(new AppModule(System.getProperty("app.base_url", Api.PRODUCT_BASE_URL), this::onRequestError, this::addToken))
                .build();
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private Response addToken(Interceptor.Chain chain) throws IOException {
        LoginResult login = ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).getUserInfo();
        Request request = chain.request();
        if (login != null && login.getToken() != null) {
            request = request.newBuilder().header("token", login.getToken()).build();
        }
        return chain.proceed(request);
    }

    private void onRequestError(Context context, Throwable t) {
        String message = t instanceof IOException ? "网络连接失败，请稍后重试" : "请求失败";
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
