package com.bravero.module.info.datasource;

import d.c.o;
import d.e_2;

import java.util.List;

/**
 * Stateless shared instance that passes the incoming List to e_2.a. Input must be a List.
 */
final class ListToObservable implements o {
    @Override
    public Object call(Object o) {
        return e_2.a((List) o);
    }

    private ListToObservable(){}

    private static final ListToObservable INSTANCE = new ListToObservable();

    public static o getInstance() {
        return INSTANCE;
    }
}
