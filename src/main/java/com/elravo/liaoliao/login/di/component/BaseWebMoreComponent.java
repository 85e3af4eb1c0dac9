/*
 * Dagger component for the web-more screen. It is built with the activity's contract view and the
 * app-wide component, then injects the activity using the model binding from BaseWebMoreModule.
 * The view must be supplied through the builder, because it is bound as an instance.
 */
package com.elravo.liaoliao.login.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.elravo.liaoliao.login.di.module.BaseWebMoreModule;
import com.elravo.liaoliao.login.mvp.contract.BaseWebMoreContract;
import com.elravo.liaoliao.login.mvp.ui.activity.BaseWebMoreActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BaseWebMoreModule.class)
public interface BaseWebMoreComponent {
   void inject(BaseWebMoreActivity activity);
   @Component.Builder
   interface Builder {
               @BindsInstance
       Builder view(BaseWebMoreContract.View view);

       Builder appComponent(AppComponent appComponent);

       BaseWebMoreComponent build();
   }
}
