package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import d.e_2;

import java.util.List;

final class ListToObservable implements d.c.o {
    private final static ListToObservable INSTANCE = new ListToObservable();

    private ListToObservable() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<RefactorNewsItemModel> it = (List<RefactorNewsItemModel>) object;

        // The raw Iterable cast only changes the static type; elements are neither checked nor
        // copied here.
        return e_2.a((Iterable) it);
    }
}
