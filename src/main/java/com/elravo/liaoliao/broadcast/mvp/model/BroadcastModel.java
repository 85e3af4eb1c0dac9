/*
 * Fragment-scoped model whose one contract call, getRightsCheck, comes from NewsModel, so the
 * class only passes the repository manager up.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.liaoliao.broadcast.mvp.contract.BroadcastContract;

import javax.inject.Inject;

@FragmentScope
public class BroadcastModel extends NewsModel implements BroadcastContract.Model {
    @Inject
    public BroadcastModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
