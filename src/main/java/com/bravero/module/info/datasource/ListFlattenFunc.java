package com.bravero.module.info.datasource;

import rx.Observable;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, handed whole to Observable.from.
 */
final class ListFlattenFunc implements rx.functions.Func1 {

    private static final ListFlattenFunc INSTANCE = new ListFlattenFunc();

    private ListFlattenFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return Observable.from((List) item);
    }
}
