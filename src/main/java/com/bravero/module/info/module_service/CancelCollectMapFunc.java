/*
 * Filter predicate for the cancel-collect response. The one shared instance casts each item to
 * ModelBase and returns hasCancelCollectResult, so null responses never reach the success
 * callback.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class CancelCollectMapFunc implements rx.functions.Func1 {
    private static final CancelCollectMapFunc instance = new CancelCollectMapFunc();

    private CancelCollectMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ThumbsUpAndCollectService.hasCancelCollectResult((ModelBase) o);
    }
}
