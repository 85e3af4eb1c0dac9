/*
 * Dagger module that makes the @Inject-built RightsModel the RightsContract.Model, which
 * RightsPresenter receives.
 */
package com.elravo.index.di.module;

import com.elravo.index.mvp.contract.RightsContract;
import com.elravo.index.mvp.model.RightsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RightsModule {
    @Binds
    abstract RightsContract.Model bindRightsModel(RightsModel model);
}
