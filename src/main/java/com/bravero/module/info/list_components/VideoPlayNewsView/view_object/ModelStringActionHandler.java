/*
 * Shared stateless Action2 that casts its arguments to ModelBase and String, then passes them to
 * VideoPlayNewsViewObject$1.access$8500.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import common.utils.model.ModelBase;

final class ModelStringActionHandler implements rx.functions.Action2 {
    private static final ModelStringActionHandler INSTANCE = new ModelStringActionHandler();

    private ModelStringActionHandler() {
    }

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object0, Object object1) {
        // Arguments of the wrong types fail these casts with ClassCastException.
        VideoPlayNewsViewObject$1.access$8500((ModelBase) object0, (String) object1);
    }
}
