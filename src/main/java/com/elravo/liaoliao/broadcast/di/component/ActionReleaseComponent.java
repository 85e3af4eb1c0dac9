/*
 * Activity-scoped Dagger component for ActionReleaseActivity. It draws on ActionReleaseModule and
 * the dependency AppComponent, and inject fills the activity's fields.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.elravo.liaoliao.broadcast.di.module.ActionReleaseModule;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionReleaseContract;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionReleaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ActionReleaseModule.class, dependencies = AppComponent.class)
public interface ActionReleaseComponent {
    void inject(ActionReleaseActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both this view and appComponent must be given before build; the
         * ActionReleaseContract.View becomes injectable inside ActionReleaseModule.
         */
        @BindsInstance
        Builder view(ActionReleaseContract.View view);

        Builder appComponent(AppComponent appComponent);

        ActionReleaseComponent build();
    }
}
