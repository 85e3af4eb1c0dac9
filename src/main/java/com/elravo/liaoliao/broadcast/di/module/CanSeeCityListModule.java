/*
 * Dagger module that binds CanSeeCityListContract.Model to CanSeeCityListModel, built through its
 * @Inject constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.CanSeeCityListContract;
import com.elravo.liaoliao.broadcast.mvp.model.CanSeeCityListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CanSeeCityListModule {
    @Binds
    abstract CanSeeCityListContract.Model bindCanSeeCityListModel(CanSeeCityListModel model);
}
