/*
 * Shared stateless map step that casts each item to SpecialNewsItemModel and emits the payload
 * from its getData.
 */
package com.bravero.module.info.datasource;

import common.utils.model.SpecialNewsItemModel;

final class SpecialNewsDataFunc implements rx.functions.Func1 {
    private static final SpecialNewsDataFunc INSTANCE = new SpecialNewsDataFunc();

    private SpecialNewsDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((SpecialNewsItemModel) item).getData();
    }
}
