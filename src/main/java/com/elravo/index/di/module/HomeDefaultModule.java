/*
 * Dagger module that hands HomeDefaultModel out wherever HomeDefaultContract.Model is injected.
 */
package com.elravo.index.di.module;

import com.elravo.index.mvp.contract.HomeDefaultContract;
import com.elravo.index.mvp.model.HomeDefaultModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeDefaultModule {
    @Binds
    abstract HomeDefaultContract.Model bindHomeDefaultModel(HomeDefaultModel model);
}
