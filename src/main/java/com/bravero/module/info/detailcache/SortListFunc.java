/*
 * Stateless shared mapper that returns NewsListDataSource.sortList for each emitted List.
 * StreamSortListFunc delegates to NewsStreamDataSource's method instead.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class SortListFunc implements rx.functions.Func1 {
    private static final SortListFunc INSTANCE = new SortListFunc();

    private SortListFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.sortList((List) x);
    }
}
