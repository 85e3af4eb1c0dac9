/*
 * Fragment-scoped Dagger component that injects RedPavilionFragment, taking its dependencies from
 * the app-wide AppComponent and the bindings in RedPavilionModule.
 */
package com.elravo.index.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.elravo.index.di.module.RedPavilionModule;
import com.elravo.index.mvp.contract.RedPavilionContract;
import com.elravo.index.mvp.ui.fragment.RedPavilionFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = RedPavilionModule.class)
public interface RedPavilionComponent {
    void inject(RedPavilionFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RedPavilionContract.View view);

        Builder appComponent(AppComponent appComponent);

        RedPavilionComponent build();
    }


}
