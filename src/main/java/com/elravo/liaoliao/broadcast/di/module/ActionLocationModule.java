/*
 * Dagger module that binds ActionLocationContract.Model to the empty ActionLocationModel, built
 * through its @Inject constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.ActionLocationContract;
import com.elravo.liaoliao.broadcast.mvp.model.ActionLocationModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ActionLocationModule {
    @Binds
    abstract ActionLocationContract.Model bindActionLocationModel(ActionLocationModel model);
}
