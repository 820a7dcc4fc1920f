/*
 * Stateless shared mapper that returns NewsStreamDataSource.sortList for each emitted List.
 * SortListFunc delegates to NewsListDataSource's method instead.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class StreamSortListFunc implements rx.functions.Func1 {
    private static final StreamSortListFunc INSTANCE = new StreamSortListFunc();

    private StreamSortListFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.sortList((List) x);
    }
}
