/*
 * Tells Dagger to supply ImMsgModel wherever ImMsgContract.Model is requested.
 */
package com.elravo.liaoliao.im.di.module;

import com.elravo.liaoliao.im.mvp.contract.ImMsgContract;
import com.elravo.liaoliao.im.mvp.model.ImMsgModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ImMsgModule {
    @Binds
    abstract ImMsgContract.Model bindImMsgModel(ImMsgModel model);
}
