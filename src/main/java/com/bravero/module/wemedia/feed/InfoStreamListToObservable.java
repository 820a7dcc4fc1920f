package com.bravero.module.wemedia.feed;

import d.e_2;

import java.util.List;

final class InfoStreamListToObservable implements d.c.o {
    private final static InfoStreamListToObservable INSTANCE = new InfoStreamListToObservable();

    private InfoStreamListToObservable() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> it = (List<Object>) object;

        // The raw Iterable cast only changes the static type; elements are not checked here.
        return e_2.a((Iterable) it);
    }
}
