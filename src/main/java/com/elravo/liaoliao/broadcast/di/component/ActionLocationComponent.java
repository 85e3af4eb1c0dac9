/*
 * Activity-scoped Dagger component for ActionLocationActivity. It combines ActionLocationModule
 * with what AppComponent exposes, and inject fills the activity's fields.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.elravo.liaoliao.broadcast.di.module.ActionLocationModule;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionLocationContract;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionLocationActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ActionLocationModule.class, dependencies = AppComponent.class)
public interface ActionLocationComponent {
    void inject(ActionLocationActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The ActionLocationContract.View is bound as an instance, so the module's presenter and
         * model bindings can use it; the view and the AppComponent are both required before build.
         */
        @BindsInstance
        Builder view(ActionLocationContract.View view);

        Builder appComponent(AppComponent appComponent);

        ActionLocationComponent build();
    }
}
