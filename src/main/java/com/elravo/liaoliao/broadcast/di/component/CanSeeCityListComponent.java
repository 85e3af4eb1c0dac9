/*
 * Activity-scoped Dagger component for CanSeeCityListActivity. It pairs CanSeeCityListModule with
 * the dependency AppComponent, and inject fills the activity's fields.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.elravo.liaoliao.broadcast.di.module.CanSeeCityListModule;
import com.elravo.liaoliao.broadcast.mvp.contract.CanSeeCityListContract;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.CanSeeCityListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CanSeeCityListModule.class, dependencies = AppComponent.class)
public interface CanSeeCityListComponent {
    void inject(CanSeeCityListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The builder needs the CanSeeCityListContract.View, bound as an instance, plus the
         * AppComponent before build; the module's bindings can then take the view.
         */
        @BindsInstance
        Builder view(CanSeeCityListContract.View view);

        Builder appComponent(AppComponent appComponent);

        CanSeeCityListComponent build();
    }
}
