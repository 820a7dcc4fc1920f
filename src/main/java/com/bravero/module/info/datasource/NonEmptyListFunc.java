/*
 * filter predicate that passes a news list only when it is non-null and non-empty. loadLocalNews
 * applies it, so an empty database page completes the stream without emitting anything.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class NonEmptyListFunc implements rx.functions.Func1 {

    private static final NonEmptyListFunc instance;

    static {
        instance = new NonEmptyListFunc();
    }

    private NonEmptyListFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) o;
        return list != null && list.size() > 0;
    }
}
