/*
 * Dagger module that binds ActionDetailContract.Model to ActionDetailModel, which Dagger builds
 * through its @Inject constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.ActionDetailContract;
import com.elravo.liaoliao.broadcast.mvp.model.ActionDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ActionDetailModule {

    @Binds
    abstract ActionDetailContract.Model bindActionDetailModel(ActionDetailModel model);
}
