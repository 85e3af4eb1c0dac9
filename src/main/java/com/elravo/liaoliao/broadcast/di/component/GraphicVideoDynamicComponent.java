/*
 * Declares the activity-scoped Dagger component that injects GraphicVideoDynamicActivity. It
 * combines app-wide bindings from AppComponent with GraphicVideoDynamicModule, which maps the
 * contract Model to GraphicVideoDynamicModel.
 */
package com.elravo.liaoliao.broadcast.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.elravo.liaoliao.broadcast.di.module.GraphicVideoDynamicModule;
import com.elravo.liaoliao.broadcast.mvp.contract.GraphicVideoDynamicContract;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.GraphicVideoDynamicActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GraphicVideoDynamicModule.class, dependencies = AppComponent.class)
public interface GraphicVideoDynamicComponent {
    void inject(GraphicVideoDynamicActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both the view instance and the AppComponent must be set before build(), or Dagger's
         * builder throws.
         */
        @BindsInstance
        Builder view(GraphicVideoDynamicContract.View view);

        Builder appComponent(AppComponent appComponent);

        GraphicVideoDynamicComponent build();
    }
}
