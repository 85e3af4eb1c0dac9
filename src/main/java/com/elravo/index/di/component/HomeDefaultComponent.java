/*
 * Dagger graph, scoped with @FragmentScope, that injects a HomeDefaultFragment. The builder needs
 * the fragment as its HomeDefaultContract.View and the app-wide AppComponent. HomeDefaultModule
 * supplies the model binding.
 */
package com.elravo.index.di.component;

import com.elravo.index.di.module.HomeDefaultModule;
import com.elravo.index.mvp.contract.HomeDefaultContract;
import com.elravo.index.mvp.ui.fragment.HomeDefaultFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeDefaultModule.class)
public interface HomeDefaultComponent {
    void inject(HomeDefaultFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(HomeDefaultContract.View view);

        /**
         * Required: build() throws IllegalStateException without it, and so it does without view.
         */
        Builder appComponent(AppComponent appComponent);

        HomeDefaultComponent build();
    }
}
