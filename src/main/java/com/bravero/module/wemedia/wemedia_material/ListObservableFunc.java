package com.bravero.module.wemedia.wemedia_material;

import d.e_2;

/**
 * Input must be an Iterable. Anything else throws ClassCastException before e_2.a runs.
 */
final class ListObservableFunc implements d.c.o {

    private static final ListObservableFunc INSTANCE = new ListObservableFunc();

    private ListObservableFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object items) {
        return e_2.a((Iterable) items);
    }

}
