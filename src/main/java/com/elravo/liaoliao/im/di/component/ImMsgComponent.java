/*
 * The Dagger component for the message fragment. Its builder takes the fragment as
 * ImMsgContract.View and the app-wide AppComponent. ImMsgModule binds the model, and inject then
 * fills ImMsgFragment's injected members.
 */
package com.elravo.liaoliao.im.di.component;

import com.elravo.liaoliao.im.di.module.ImMsgModule;
import com.elravo.liaoliao.im.mvp.contract.ImMsgContract;
import com.elravo.liaoliao.im.mvp.ui.fragment.ImMsgFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ImMsgModule.class)
public interface ImMsgComponent {
    void inject(ImMsgFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Makes the given view injectable as ImMsgContract.View, which ImMsgPresenter's
         * constructor needs.
         */
        @BindsInstance
        Builder view(ImMsgContract.View view);

        Builder appComponent(AppComponent appComponent);

        ImMsgComponent build();
    }
}
