/*
 * Dagger module that binds TopicContract.Model to TopicModel, built through its @Inject
 * constructor.
 */
package com.elravo.liaoliao.broadcast.di.module;

import com.elravo.liaoliao.broadcast.mvp.contract.TopicContract;
import com.elravo.liaoliao.broadcast.mvp.model.TopicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TopicModule {

    @Binds
    abstract TopicContract.Model bindTopicModel(TopicModel model);
}
