/*
 * Dagger module that binds DynamicFragmentContract.Model to DynamicFragmentModel, built through
 * its @Inject constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.DynamicFragmentContract;
import com.elravo.liaoliao.broadcast.mvp.model.DynamicFragmentModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DynamicFragmentModule {

    @Binds
    abstract DynamicFragmentContract.Model bindDynamicFragmentModel(DynamicFragmentModel model);
}
