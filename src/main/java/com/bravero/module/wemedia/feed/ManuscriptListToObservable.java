package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.ManuscriptData;

import d.e_2;

import java.util.List;

final class ManuscriptListToObservable implements d.c.o {
    private final static ManuscriptListToObservable INSTANCE = new ManuscriptListToObservable();

    private ManuscriptListToObservable() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<ManuscriptData> list = (List<ManuscriptData>) object;

        // The raw Iterable cast only changes the static type; ManuscriptData elements are not
        // checked here.
        return e_2.a((Iterable) list);
    }
}
