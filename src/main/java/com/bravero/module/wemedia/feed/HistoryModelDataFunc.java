/*
 * Rx map step that unwraps a ModelBase reply and returns its data; a null input makes the getData
 * call throw NullPointerException, and any other type fails the cast.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class HistoryModelDataFunc implements rx.functions.Func1 {

    private static final HistoryModelDataFunc INSTANCE = new HistoryModelDataFunc();

    private HistoryModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
