/*
 * Receives an Integer count and forwards it to onCountResult, together with the item and news
 * model captured when create was called.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import common.utils.model.RefactorNewsItemModel;

final class CountResultAction implements rx.functions.Action1 {
    private final LiveListItemViewObject item;
    private final RefactorNewsItemModel model;

    private CountResultAction(LiveListItemViewObject item, RefactorNewsItemModel model) {
        this.item = item;
        this.model = model;
    }

    public static rx.functions.Action1 create(LiveListItemViewObject item, RefactorNewsItemModel model) {
        return new CountResultAction(item, model);
    }

    @Override
    public void call(Object o) {
        // A stream emitting another type fails at this cast, while a null value passes through
        // unchanged as a null Integer.
        LiveListItemViewObject.onCountResult(item, model, (Integer)o);
    }
}
