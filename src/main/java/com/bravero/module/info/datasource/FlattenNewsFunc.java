package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.e_2;

/**
 * Types 8 and 14 are groups expanded into their nested news, which requires non-null data. Every
 * other item stays a single element.
 */
final class FlattenNewsFunc implements d.c.o {

    private static final FlattenNewsFunc instance;

    static {
        instance = new FlattenNewsFunc();
    }

    private FlattenNewsFunc() {

    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        if (item.getType() == 8 || item.getType() == 14) {
            return e_2.a(item.getData().getNews());
        } else {
            return e_2.b(item);
        }
    }
}
