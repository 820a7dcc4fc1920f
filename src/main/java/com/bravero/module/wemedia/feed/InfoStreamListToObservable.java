/*
 * flatMap helper that turns a list into an Observable emitting its elements one by one in list
 * order; the raw Iterable cast lets Observable.from accept the untyped list.
 */
package com.bravero.module.wemedia.feed;

import rx.Observable;

import java.util.List;

final class InfoStreamListToObservable implements rx.functions.Func1 {
    private final static InfoStreamListToObservable INSTANCE = new InfoStreamListToObservable();

    private InfoStreamListToObservable() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> it = (List<Object>) object;

        return Observable.from((Iterable) it);
    }
}
