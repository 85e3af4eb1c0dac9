/*
 * Dagger graph for a RightsFragment, scoped with @FragmentScope. It creates RightsPresenter and
 * RightsModel once per component, with the view bound from the builder and the repository and
 * error handler taken from AppComponent.
 */
package com.elravo.index.di.component;

import com.elravo.index.di.module.RightsModule;
import com.elravo.index.mvp.contract.RightsContract;
import com.elravo.index.mvp.ui.fragment.RightsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = RightsModule.class)
public interface RightsComponent {
    void inject(RightsFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * RightsPresenter calls loadSuccess and loadComplete on this bound instance.
         */
        @BindsInstance
        Builder view(RightsContract.View view);

        Builder appComponent(AppComponent appComponent);

        RightsComponent build();
    }
}
