/*
 * Fragment-scoped Dagger component for DynamicFragmentFragment. It is built from
 * DynamicFragmentModule and the dependency AppComponent, and inject fills the fragment's fields.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.elravo.liaoliao.broadcast.di.module.DynamicFragmentModule;
import com.elravo.liaoliao.broadcast.mvp.contract.DynamicFragmentContract;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.DynamicFragmentFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = DynamicFragmentModule.class, dependencies = AppComponent.class)
public interface DynamicFragmentComponent {
    void inject(DynamicFragmentFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the fragment's DynamicFragmentContract.View as an instance; together with
         * appComponent, it is required before build.
         */
        @BindsInstance
        Builder view(DynamicFragmentContract.View view);

        Builder appComponent(AppComponent appComponent);

        DynamicFragmentComponent build();
    }
}
