/*
 * Fragment-scoped Dagger component for PlayCommentFragment. It is built from PlayCommentModule and
 * the dependency AppComponent, and inject fills the fragment's fields.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.elravo.liaoliao.broadcast.di.module.PlayCommentModule;
import com.elravo.liaoliao.broadcast.mvp.contract.PlayCommentContract;
import com.elravo.liaoliao.broadcast.mvp.ui.fragment.PlayCommentFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PlayCommentModule.class, dependencies = AppComponent.class)
public interface PlayCommentComponent {
    void inject(PlayCommentFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the PlayCommentContract.View as an instance for the module's bindings; both the
         * view and appComponent must be set before build.
         */
        @BindsInstance
        Builder view(PlayCommentContract.View view);

        Builder appComponent(AppComponent appComponent);

        PlayCommentComponent build();
    }
}
