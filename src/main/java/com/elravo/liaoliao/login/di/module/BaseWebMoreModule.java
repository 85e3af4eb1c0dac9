/*
 * Dagger module that supplies BaseWebMoreModel whenever the contract's Model is requested.
 */
package com.elravo.liaoliao.login.di.module;

import com.elravo.liaoliao.login.mvp.contract.BaseWebMoreContract;
import com.elravo.liaoliao.login.mvp.model.BaseWebMoreModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BaseWebMoreModule {

    @Binds
    abstract BaseWebMoreContract.Model bindBaseWebModel(BaseWebMoreModel model);

}
