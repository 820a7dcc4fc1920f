package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

/**
 * True only for a non-null, non-empty list, so an empty database read counts as no local data.
 */
final class NonEmptyListFunc implements d.c.o {

    private static final NonEmptyListFunc instance;

    static {
        instance = new NonEmptyListFunc();
    }

    private NonEmptyListFunc() {

    }

    public static d.c.o getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) o;
        return list != null && list.size() > 0;
    }
}
