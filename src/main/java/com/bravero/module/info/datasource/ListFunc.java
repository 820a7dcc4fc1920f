package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, turned into items by
 * SpecialNewsDataSource.buildNewsItems.
 */
final class ListFunc implements d.c.o {
    private static final ListFunc INSTANCE = new ListFunc();

    private ListFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return SpecialNewsDataSource.buildNewsItems((List) item);
    }
}
