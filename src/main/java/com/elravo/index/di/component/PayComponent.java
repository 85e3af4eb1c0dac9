/*
 * Dagger graph for a PayFragment, scoped with @FragmentScope. It builds the @FragmentScope
 * PayModel and PayPresenter once per component and takes RxErrorHandler and IRepositoryManager
 * from AppComponent.
 */
package com.elravo.index.di.component;

import com.elravo.index.di.module.PayModule;
import com.elravo.index.mvp.contract.PayContract;
import com.elravo.index.mvp.ui.fragment.PayFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = PayModule.class)
public interface PayComponent {
    void inject(PayFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The bound view is what PayPresenter's upConsumeData calls reach.
         */
        @BindsInstance
        Builder view(PayContract.View view);

        Builder appComponent(AppComponent appComponent);

        PayComponent build();
    }
}
