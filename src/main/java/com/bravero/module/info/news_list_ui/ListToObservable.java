/*
 * Wraps a List as an RxJava Observable of its elements, through one shared Func1 instance.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

final class ListToObservable implements Func1 {

    private final static ListToObservable INSTANCE = new ListToObservable();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ListToObservable() {
    }

    /**
     * Raw Func1 hands over a plain Object, hence the unchecked casts. The resulting Observable
     * emits each element in list order, then completes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object object) {
            // A non-List argument throws ClassCastException; null reaches Observable.from unchanged.
            return Observable.from((Iterable) (List<Object>) object);
    }
}
