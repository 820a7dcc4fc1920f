package com.bravero.module.info.datasource;

import rx.Observable;

import java.util.List;

/**
 * Shared stateless instance; input must be a List, handed whole to Observable.from.
 */
final class SpecialListFlattenFunc implements rx.functions.Func1 {
    private static final SpecialListFlattenFunc INSTANCE = new SpecialListFlattenFunc();

    private SpecialListFlattenFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {

        return Observable.from((List) item);
    }
}
