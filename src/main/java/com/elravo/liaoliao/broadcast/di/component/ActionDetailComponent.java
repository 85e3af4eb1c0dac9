/*
 * Declares the activity-scoped Dagger component that injects ActionDetailSysActivity. It takes
 * app-wide bindings from AppComponent and screen bindings from ActionDetailModule.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.elravo.liaoliao.broadcast.di.module.ActionDetailModule;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionDetailContract;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionDetailSysActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ActionDetailModule.class, dependencies = AppComponent.class)
public interface ActionDetailComponent {
    void inject(ActionDetailSysActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes injectable as ActionDetailContract.View, and Dagger's
         * build() rejects a missing view or AppComponent.
         */
        @BindsInstance
        Builder view(ActionDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        ActionDetailComponent build();
    }
}
