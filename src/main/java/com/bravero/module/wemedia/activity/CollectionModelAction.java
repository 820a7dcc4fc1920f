/*
 * rx Action1 that is bound through create to one presenter, one item's ViewObject and that item's
 * model. When a response is emitted, it passes all three, plus the response cast to ModelBase, to
 * CollectionPresenter.onItemDeleted.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

final class CollectionModelAction implements rx.functions.Action1 {
    private final MyCollectionActivity.CollectionPresenter owner;
    private final ViewObject viewObject;
    /**
     * Kept alongside the ViewObject so the callback gets both the row and its data without looking
     * either up again.
     */
    private final RefactorNewsItemModel model;

    private CollectionModelAction(MyCollectionActivity.CollectionPresenter owner, ViewObject viewObject, RefactorNewsItemModel model) {
        this.owner = owner;
        this.viewObject = viewObject;
        this.model = model;
    }

    public static rx.functions.Action1 create(MyCollectionActivity.CollectionPresenter owner, ViewObject viewObject, RefactorNewsItemModel model) {
        return new CollectionModelAction(owner, viewObject, model);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase throws ClassCastException before onItemDeleted runs.
        MyCollectionActivity.CollectionPresenter.onItemDeleted(owner, viewObject, model, (ModelBase) o);
    }
}
