package com.bravero.module.info.datasource;

import d.e_2;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, handed whole to e_2.a.
 */
final class ListFlattenFunc implements d.c.o {

    private static final ListFlattenFunc INSTANCE = new ListFlattenFunc();

    private ListFlattenFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return e_2.a((List) item);
    }
}
