/*
 * Shared function that turns an emitted List into an Observable that emits the list's elements in
 * order. An empty list gives an Observable that completes without emitting anything.
 */
package com.bravero.module.info.detailcache;

import rx.Observable;

import java.util.List;

final class ListToIterable implements rx.functions.Func1 {
    private static final ListToIterable INSTANCE = new ListToIterable();

    private ListToIterable() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return Observable.from(
                (Iterable) (List) x);
    }
}
