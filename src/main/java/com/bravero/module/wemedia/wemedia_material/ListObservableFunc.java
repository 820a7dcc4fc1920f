package com.bravero.module.wemedia.wemedia_material;

import rx.Observable;

/**
 * Input must be an Iterable. Anything else throws ClassCastException before Observable.from runs.
 */
final class ListObservableFunc implements rx.functions.Func1 {

    private static final ListObservableFunc INSTANCE = new ListObservableFunc();

    private ListObservableFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((Iterable) items);
    }

}
