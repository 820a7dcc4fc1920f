package com.bravero.module.info.datasource;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

/**
 * Stateless shared instance that passes the incoming List to Observable.from. Input must be a List.
 */
final class ListToObservable implements Func1 {
    @Override
    public Object call(Object o) {
        return Observable.from((List) o);
    }

    private ListToObservable(){}

    private static final ListToObservable INSTANCE = new ListToObservable();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
