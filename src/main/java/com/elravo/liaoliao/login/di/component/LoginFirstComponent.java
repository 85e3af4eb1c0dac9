/*
 * Dagger component for the first login screen: LoginFirstActivity builds it with the app component
 * and itself as the view, then injects itself, so its presenter gets LoginFirstModule's model and
 * the shared app-level objects.
 */
package com.elravo.liaoliao.login.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.elravo.liaoliao.login.di.module.LoginFirstModule;
import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.mvp.ui.activity.LoginFirstActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LoginFirstModule.class)
public interface LoginFirstComponent {
    void inject(LoginFirstActivity activity);

    /**
     * Both view and appComponent have to be set before build, since the view is a bound instance
     * and AppComponent a component dependency.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LoginFirstContract.View view);

        Builder appComponent(AppComponent appComponent);

        LoginFirstComponent build();
    }
}
