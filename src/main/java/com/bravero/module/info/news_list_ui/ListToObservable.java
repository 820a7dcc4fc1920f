package com.bravero.module.info.news_list_ui;

import d.c.o;
import d.e_2;

import java.util.List;

/**
 * Holds no state, so one shared instance is used.
 */
final class ListToObservable implements o {

    private final static ListToObservable INSTANCE = new ListToObservable();

    public static o getInstance() {
        return INSTANCE;
    }

    private ListToObservable() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object object) {
            // A non-List argument throws ClassCastException; null reaches e_2.a unchanged.
            return e_2.a((Iterable) (List<Object>) object);
    }
}
