/*
 * Mapper for the cancel-collect stream, shared as one instance with no state. It casts each value
 * to ModelBase and returns whatever LiveListItemViewObject.hasResponse gives.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

import common.utils.model.ModelBase;

final class CancelCollectMapFunction implements rx.functions.Func1 {
    private static final CancelCollectMapFunction instance = new CancelCollectMapFunction();

    private CancelCollectMapFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // A value that is not a ModelBase fails this cast.
        return LiveListItemViewObject.hasResponse((ModelBase) o);
    }
}
