/*
 * Fragment-scoped Dagger component that injects BroadcastFragment from BroadcastModule and the
 * app-wide AppComponent.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.elravo.liaoliao.broadcast.di.module.BroadcastModule;
import com.elravo.liaoliao.broadcast.mvp.contract.BroadcastContract;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.BroadcastFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = BroadcastModule.class, dependencies = AppComponent.class)
public interface BroadcastComponent {
    void inject(BroadcastFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The builder needs the fragment's BroadcastContract.View, bound as an instance, and the
         * AppComponent; build fails if either one is missing.
         */
        @BindsInstance
        Builder view(BroadcastContract.View view);

        Builder appComponent(AppComponent appComponent);

        BroadcastComponent build();
    }
}
