package com.bravero.module.info.detailcache;

import d.e_2;

import java.util.List;

final class ListToIterable implements d.c.o {
    private static final ListToIterable INSTANCE = new ListToIterable();

    private ListToIterable() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // The List cast comes before the Iterable widening, so input that is not a list fails
        // here.
        return e_2.a(
                (Iterable) (List) x);
    }
}
