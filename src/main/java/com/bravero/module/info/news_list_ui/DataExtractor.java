/*
 * Unwraps a ModelBase into its data through one shared, stateless RxJava Func1.
 */
package com.bravero.module.info.news_list_ui;

import common.utils.model.ModelBase;

/**
 * 取出 ModelBase 中的 data
 *
 */
final class DataExtractor implements rx.functions.Func1 {

    private static final DataExtractor INSTANCE = new DataExtractor();

    private DataExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A non-ModelBase input throws ClassCastException; null throws NullPointerException.
        return ((ModelBase) o).getData();
    }
}
