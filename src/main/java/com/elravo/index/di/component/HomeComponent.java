/*
 * Dagger graph for one HomeFragment, scoped with @FragmentScope, so the @FragmentScope HomeModel
 * and HomePresenter it builds are made once per component. HomeModule binds the model.
 * AppComponent must expose IRepositoryManager and RxErrorHandler, because nothing here provides
 * them.
 */
package com.elravo.index.di.component;

import com.elravo.index.di.module.HomeModule;
import com.elravo.index.mvp.contract.HomeContract;
import com.elravo.index.mvp.ui.fragment.HomeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The fragment passes itself as the view, and HomePresenter's constructor receives it. A
         * null argument throws unless it is marked nullable.
         */
        @BindsInstance
        Builder view(HomeContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was never set.
         */
        HomeComponent build();
    }
}
