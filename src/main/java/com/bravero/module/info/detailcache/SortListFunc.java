package com.bravero.module.info.detailcache;

import java.util.List;

final class SortListFunc implements d.c.o {
    private static final SortListFunc INSTANCE = new SortListFunc();

    private SortListFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // Delegates to NewsListDataSource.sortList, not the separate NewsStreamDataSource.sortList
        // used by StreamSortListFunc.
        return NewsListDataSource.sortList((List) x);
    }
}
