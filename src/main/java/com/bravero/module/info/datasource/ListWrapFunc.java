package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, which goes to MaterialListLoader.wrapList.
 */
final class ListWrapFunc implements rx.functions.Func1 {
    private static final ListWrapFunc INSTANCE = new ListWrapFunc();

    private ListWrapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return MaterialListLoader.wrapList((List) item);
    }
}
