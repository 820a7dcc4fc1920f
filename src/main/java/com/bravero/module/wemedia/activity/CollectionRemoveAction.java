/*
 * Wraps one RefactorNewsItemModel in an Rx Action0 so that, when invoked,
 * MyCollectionActivity.CollectionPresenter.resetCacheState runs for that model.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action0;

final class CollectionRemoveAction implements Action0{

    private final RefactorNewsItemModel model;

    private CollectionRemoveAction(RefactorNewsItemModel model){
        this.model = model;
    }

    public static Action0 create(RefactorNewsItemModel model){
        return new CollectionRemoveAction(model);
    }

    @Override
    public void call() {
        // The model is fixed at creation, so each repeated call resets the same model again.
        MyCollectionActivity.CollectionPresenter.resetCacheState(model);
    }
}
