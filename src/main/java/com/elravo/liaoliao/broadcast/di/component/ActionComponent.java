/*
 * Dagger component that injects ActionFragment in fragment scope. App-wide bindings come from
 * AppComponent and screen bindings from ActionModule.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.elravo.liaoliao.broadcast.di.module.ActionModule;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionContract;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.ActionFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ActionModule.class, dependencies = AppComponent.class)
public interface ActionComponent {
    void inject(ActionFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The builder needs the fragment's ActionContract.View and the AppComponent before build,
         * which lets ActionModule's providers receive the view.
         */
        @BindsInstance
        Builder view(ActionContract.View view);

        Builder appComponent(AppComponent appComponent);

        ActionComponent build();
    }
}
