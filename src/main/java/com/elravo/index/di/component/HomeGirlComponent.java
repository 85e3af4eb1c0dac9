/*
 * Dagger graph, scoped with @FragmentScope, that injects a HomeGirlFragment. The fragment is bound
 * as HomeGirlContract.View, AppComponent is required and HomeGirlModule maps the model interface.
 */
package com.elravo.index.di.component;

import com.elravo.index.di.module.HomeGirlModule;
import com.elravo.index.mvp.contract.HomeGirlContract;
import com.elravo.index.mvp.ui.fragment.HomeGirlFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeGirlModule.class)
public interface HomeGirlComponent {
    void inject(HomeGirlFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Both view and appComponent must be set before build(), or it throws
         * IllegalStateException.
         */
        @BindsInstance
        Builder view(HomeGirlContract.View view);

        Builder appComponent(AppComponent appComponent);

        HomeGirlComponent build();
    }
}
