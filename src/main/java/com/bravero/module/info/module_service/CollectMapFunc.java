/*
 * Filter predicate for the collect response. The shared instance casts each item to ModelBase and
 * returns hasCollectResult, so null responses are dropped before the success callback.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class CollectMapFunc implements rx.functions.Func1 {

    private static final CollectMapFunc instance = new CollectMapFunc();

    private CollectMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ThumbsUpAndCollectService.hasCollectResult((ModelBase) o);
    }
}
