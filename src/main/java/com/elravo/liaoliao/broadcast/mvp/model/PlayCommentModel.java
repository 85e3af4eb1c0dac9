/*
 * Fragment-scoped comment model with no code of its own: both contract calls are the
 * getOuterComment and getInnerComments it inherits from NewsModel.
 */
package com.elravo.liaoliao.broadcast.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.elravo.liaoliao.broadcast.mvp.contract.PlayCommentContract;

import javax.inject.Inject;

@FragmentScope
public class PlayCommentModel extends NewsModel implements PlayCommentContract.Model {

    @Inject
    public PlayCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
