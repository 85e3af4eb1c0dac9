/*
 * Empty activity-scoped model that exists only to satisfy the location contract; it adds nothing
 * to BaseModel.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.elravo.liaoliao.broadcast.mvp.contract.ActionLocationContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class ActionLocationModel extends BaseModel implements ActionLocationContract.Model {

    @Inject
    public ActionLocationModel(IRepositoryManager repositoryManager) {
        // BaseModel keeps the manager as mRepositoryManager, although nothing here uses it.
        super(repositoryManager);
    }
}
