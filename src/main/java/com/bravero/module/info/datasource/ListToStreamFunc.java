package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.Observable;

import java.util.List;

/**
 * Stateless singleton that casts its input to a news list and hands it to Observable.from.
 */
final class ListToStreamFunc implements rx.functions.Func1 {

    private static final ListToStreamFunc instance;

    static {
        instance = new ListToStreamFunc();
    }

    private ListToStreamFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return Observable.from((List<RefactorNewsItemModel>) o);
    }
}
