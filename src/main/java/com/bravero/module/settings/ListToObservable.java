/*
 * Singleton raw Func1 that turns a List into an Observable emitting its elements in order, used in
 * flatMap to fan out the login listeners.
 */
package com.bravero.module.settings;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

final class ListToObservable implements Func1 {

    private static final ListToObservable instance = new ListToObservable();

    private ListToObservable() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        return Observable.from((List) o);
    }
}
