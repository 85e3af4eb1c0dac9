// Stand-in for MVPArms (com.jess.arms), not served by any registry here: builds the app-wide
// objects from the settings the Application passes in (base URL, OkHttp interceptors, what to do
// with a failed request).
package com.jess.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    private final String baseUrl;
    private final ResponseErrorListener errorListener;
    private final Interceptor[] interceptors;

    public AppModule(String baseUrl, ResponseErrorListener errorListener, Interceptor... interceptors) {
        this.baseUrl = baseUrl;
        this.errorListener = errorListener;
        this.interceptors = interceptors;
    }

    @Singleton
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(Gson gson) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Singleton
    @Provides
    IRepositoryManager provideRepositoryManager(Retrofit retrofit) {
        Map<Class<?>, Object> services = new HashMap<>();
        // Services are kept in a plain map that never evicts, whereas MVPArms's repository manager
        // keeps them in a size-bounded cache.
        return new IRepositoryManager() {
            @Override
            @SuppressWarnings("unchecked")
            public synchronized <T> T obtainRetrofitService(Class<T> service) {
                Object s = services.get(service);
                if (s == null) {
                    s = retrofit.create(service);
                    services.put(service, s);
                }
                return (T) s;
            }
        };
    }

    @Singleton
    @Provides
    RxErrorHandler provideRxErrorHandler(Application application) {
        return new RxErrorHandler(application, errorListener);
    }

    @Singleton
    @Provides
    ImageLoader provideImageLoader() {
        return new ImageLoader();
    }

    @Singleton
    @Provides
    AppManager provideAppManager(Application application) {
        return new AppManager(application);
    }
}
