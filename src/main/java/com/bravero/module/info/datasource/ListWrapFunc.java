package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, which goes to MaterialListLoader.wrapList.
 */
final class ListWrapFunc implements d.c.o {
    private static final ListWrapFunc INSTANCE = new ListWrapFunc();

    private ListWrapFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return MaterialListLoader.wrapList((List) item);
    }
}
