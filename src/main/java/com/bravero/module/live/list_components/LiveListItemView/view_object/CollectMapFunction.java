package com.bravero.module.live.list_components.LiveListItemView.view_object;

import common.utils.model.ModelBase;

/**
 * Mapper with no state, shared as one instance. The input must be a ModelBase, and it returns
 * whatever hasResponse gives.
 */
final class CollectMapFunction implements rx.functions.Func1 {
    private static final CollectMapFunction instance = new CollectMapFunction();

    private CollectMapFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return LiveListItemViewObject.hasResponse((ModelBase) o);
    }
}
