package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

/**
 * Same check as NonEmptyListFunc. It is false for null or empty lists and guards the remote
 * prefetch step.
 */
final class NonEmptyCheckFunc implements d.c.o {

    private static final NonEmptyCheckFunc instance;

    static {
        instance = new NonEmptyCheckFunc();
    }

    private NonEmptyCheckFunc() {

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
