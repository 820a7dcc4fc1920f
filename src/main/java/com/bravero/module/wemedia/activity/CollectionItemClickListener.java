/*
 * Turns an adapter item action into a call to
 * MyCollectionActivity.CollectionPresenter.onDeleteAction, bound to the one presenter given at
 * creation.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Routes item actions to MyCollectionActivity.CollectionPresenter.onItemClick, passing the context, the int argument
 * and the view object unchanged.
 */
final class CollectionItemClickListener implements ActionDelegate {

    private final MyCollectionActivity.CollectionPresenter owner;

    private CollectionItemClickListener(MyCollectionActivity.CollectionPresenter owner){
        this.owner = owner;
    }

    /**
     * The constructor is private, so this is the only way to build one; each call returns a new
     * delegate holding the given owner.
     */
    public static ActionDelegate create(MyCollectionActivity.CollectionPresenter owner){
        return new CollectionItemClickListener(owner);
    }

    @Override
    public void onAction(Context context, int i, Object o, ViewObject viewObject) {
        // The item object is cast to RefactorNewsItemModel, so an item of any other type throws
        // ClassCastException before the presenter is reached.
        MyCollectionActivity.CollectionPresenter.onDeleteAction(owner, context, i, (RefactorNewsItemModel) o, viewObject);
    }
}
