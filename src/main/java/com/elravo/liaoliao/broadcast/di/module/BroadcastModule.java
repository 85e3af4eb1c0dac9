/*
 * Dagger module that binds BroadcastContract.Model to BroadcastModel, built through its @Inject
 * constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.BroadcastContract;
import com.elravo.liaoliao.broadcast.mvp.model.BroadcastModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BroadcastModule {

    @Binds
    abstract BroadcastContract.Model bindBroadcastModel(BroadcastModel model);
}
