/*
 * Success callback for cancel-collect. It pairs each emitted ModelBase with the news model
 * captured at creation and passes both to onCancelCollectResponse.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

final class CancelCollectSuccessAction implements rx.functions.Action1 {
    /**
     * Final, so each request needs its own action built through create.
     */
    private final RefactorNewsItemModel model;

    private CancelCollectSuccessAction(RefactorNewsItemModel model) {
        this.model = model;
    }

    public static rx.functions.Action1 create(RefactorNewsItemModel model) {
        return new CancelCollectSuccessAction(model);
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject.onCancelCollectResponse(model, (ModelBase)o);
    }
}
