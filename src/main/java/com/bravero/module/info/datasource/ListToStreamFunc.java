package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.e_2;

import java.util.List;

/**
 * Stateless singleton that casts its input to a news list and hands it to e_2.a.
 */
final class ListToStreamFunc implements d.c.o {

    private static final ListToStreamFunc instance;

    static {
        instance = new ListToStreamFunc();
    }

    private ListToStreamFunc() {

    }

    public static d.c.o getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return e_2.a((List<RefactorNewsItemModel>) o);
    }
}
