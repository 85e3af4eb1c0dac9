/*
 * Dagger module that binds PlayCommentContract.Model to PlayCommentModel, built through its
 * @Inject constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.PlayCommentContract;
import com.elravo.liaoliao.broadcast.mvp.model.PlayCommentModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PlayCommentModule {

    @Binds
    abstract PlayCommentContract.Model bindPlayCommentModel(PlayCommentModel model);
}
