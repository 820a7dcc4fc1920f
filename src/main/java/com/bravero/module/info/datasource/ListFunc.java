/*
 * Shared stateless map step that passes each list to the static
 * SpecialNewsDataSource.buildNewsItems and emits whatever it returns.
 */
package com.bravero.module.info.datasource;

import java.util.List;

final class ListFunc implements rx.functions.Func1 {
    private static final ListFunc INSTANCE = new ListFunc();

    private ListFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return SpecialNewsDataSource.buildNewsItems((List) item);
    }
}
