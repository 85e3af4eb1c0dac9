/*
 * Binds RedPavilionModel wherever a RedPavilionContract.Mode is injected, without writing a
 * provider method.
 */
package com.elravo.index.di.module;

import com.elravo.index.mvp.contract.RedPavilionContract;
import com.elravo.index.mvp.model.RedPavilionModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RedPavilionModule {
    @Binds
    abstract RedPavilionContract.Mode bindRightsModel(RedPavilionModel model);
}
