package com.bravero.module.wemedia.feed;

import d.e_2;

import java.util.List;

/**
 * Casts the input to a list and hands it to e_2.a; a non-list input throws ClassCastException.
 */
final class UserMediaListToObservable implements d.c.o {

    private static final UserMediaListToObservable INSTANCE = new UserMediaListToObservable();

    private UserMediaListToObservable() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return e_2.a((List<Object>) o);
    }
}
