package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Wraps the first page's list as a result pair.
 */
final class MorePairFunc implements rx.functions.Func1 {
    private static final MorePairFunc INSTANCE = new MorePairFunc();

    private MorePairFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.toMorePair((List) x);
    }
}
