package com.bravero.module.info.detailcache;

import java.util.List;

final class NonEmptyListFunc implements d.c.o {
    private static final NonEmptyListFunc INSTANCE = new NonEmptyListFunc();

    private NonEmptyListFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        // False for a null or empty list, true otherwise.
        return NewsListDataSource.isNotEmpty((List) o1);
    }
}
