/*
 * Success callback for collect. Each instance holds one news model and passes it, with every
 * emitted ModelBase, to onCollectResponse.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

final class CollectSuccessAction implements rx.functions.Action1 {
    private final RefactorNewsItemModel model;

    private CollectSuccessAction(RefactorNewsItemModel model) {
        this.model = model;
    }

    public static rx.functions.Action1 create(RefactorNewsItemModel model) {
        return new CollectSuccessAction(model);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase fails this cast.
        LiveListItemViewObject.onCollectResponse(model, (ModelBase)o);
    }
}
