package com.bravero.module.wemedia.wemedia_material;

import d.e_2;

/**
 * Same as ListObservableFunc. Input must be an Iterable, or the cast throws.
 */
final class ListObservableFunc2 implements d.c.o {

    private static final ListObservableFunc2 INSTANCE = new ListObservableFunc2();

    private ListObservableFunc2() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object items) {
        return e_2.a((Iterable) items);
    }

}
