package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.liaoliao.broadcast.mvp.contract.TopicContract;

import javax.inject.Inject;

/**
 * 话题详情: the topic's posts and the actions on them (the shared calls of NewsModel).
 */
@FragmentScope
public class TopicModel extends NewsModel implements TopicContract.Model {

    @Inject
    public TopicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
