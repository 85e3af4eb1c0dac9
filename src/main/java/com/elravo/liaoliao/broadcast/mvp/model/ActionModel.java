package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.liaoliao.broadcast.mvp.contract.ActionContract;

import javax.inject.Inject;

/**
 * Network side of the feed: all its calls are the shared ones of NewsModel.
 */
@FragmentScope
public class ActionModel extends NewsModel implements ActionContract.Model {
    @Inject
    public ActionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
