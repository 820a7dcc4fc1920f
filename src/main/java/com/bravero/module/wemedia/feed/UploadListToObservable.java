package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.UploadVideo;

import d.e_2;

import java.util.List;

final class UploadListToObservable implements d.c.o {
    private final static UploadListToObservable INSTANCE = new UploadListToObservable();

    private UploadListToObservable() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<UploadVideo> it = (List<UploadVideo>) object;

        // The raw Iterable cast only changes the static type; the UploadVideo elements are not
        // checked here.
        return e_2.a((Iterable) it);
    }
}
