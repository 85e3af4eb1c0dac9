/*
 * Dagger component that builds TopicModule's bindings on top of AppComponent and fills
 * TopicDetailActivity's injected fields; build() needs both a view and the app component.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.elravo.liaoliao.broadcast.di.module.TopicModule;
import com.elravo.liaoliao.broadcast.mvp.contract.TopicContract;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.TopicDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Fragment-scoped although it serves an activity, because TopicPresenter is @FragmentScope.
 */
@FragmentScope
@Component(modules = TopicModule.class, dependencies = AppComponent.class)
public interface TopicComponent {
    void inject(TopicDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the passed instance, so anything that asks for TopicContract.View gets this exact
         * view.
         */
        @BindsInstance
        Builder view(TopicContract.View view);

        Builder appComponent(AppComponent appComponent);

        TopicComponent build();
    }
}
