package com.bravero.module.wemedia.feed;

import rx.Observable;

import java.util.List;

/**
 * Casts the input to a list and hands it to Observable.from; a non-list input throws ClassCastException.
 */
final class HistoryListToObservable implements rx.functions.Func1 {

    private static final HistoryListToObservable INSTANCE = new HistoryListToObservable();


    private HistoryListToObservable() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return Observable.from((List<Object>) o);
    }
}
