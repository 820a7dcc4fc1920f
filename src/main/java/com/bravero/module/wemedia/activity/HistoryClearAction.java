/*
 * rx Action1 that hands a clear-history response, cast to ModelBase, with the captured
 * MyPlayHistoryActivity to the static handleClearResult.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

final class HistoryClearAction implements rx.functions.Action1 {
    private final MyPlayHistoryActivity activity;

    private HistoryClearAction(MyPlayHistoryActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MyPlayHistoryActivity activity) {
        return new HistoryClearAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase throws ClassCastException.
        MyPlayHistoryActivity.handleClearResult(activity, (ModelBase) o);
    }
}
