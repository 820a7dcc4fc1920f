package com.bravero.module.settings;

import d.c.o;
import d.e_2;

import java.util.List;

/**
 * Expands the listener list into its elements. Input that is not a List throws ClassCastException.
 */
final class ListToObservable implements o {

    private static final ListToObservable instance = new ListToObservable();

    private ListToObservable() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        return e_2.a((List) o);
    }
}
