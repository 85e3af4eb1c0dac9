/*
 * Binds LoginFirstModel as the contract's Model, built through LoginFirstModel's @Inject
 * constructor.
 */
package com.elravo.liaoliao.login.di.module;

import com.elravo.liaoliao.login.mvp.contract.LoginFirstContract;
import com.elravo.liaoliao.login.mvp.model.LoginFirstModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginFirstModule {

    @Binds
    abstract LoginFirstContract.Model bindLoginFirstModel(LoginFirstModel model);
}
