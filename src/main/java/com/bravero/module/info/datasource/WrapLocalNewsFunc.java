package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Wraps a list read from the database as a local result (1).
 */
/*package*/ final class WrapLocalNewsFunc implements rx.functions.Func1 {
    private static final WrapLocalNewsFunc INSTANCE = new WrapLocalNewsFunc();

    private WrapLocalNewsFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object list) {
        return NewsListDataSource.wrapLocalNews((List) list);
    }
}
