/*
 * Dagger module that hands HomeGirlModel out wherever HomeGirlContract.Model is injected.
 */
package com.elravo.index.di.module;

import com.elravo.index.mvp.contract.HomeGirlContract;
import com.elravo.index.mvp.model.HomeGirlModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeGirlModule {
    @Binds
    abstract HomeGirlContract.Model bindHomeGirlModel(HomeGirlModel model);
}
