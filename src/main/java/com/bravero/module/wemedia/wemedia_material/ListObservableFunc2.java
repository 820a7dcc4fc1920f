/*
 * Turns an emitted Iterable into an Observable of its elements for flatMap, which
 * MaterialDataSource uses to emit each material separately. An empty Iterable completes without
 * emitting any item.
 */
package com.bravero.module.wemedia.wemedia_material;

import rx.Observable;

final class ListObservableFunc2 implements rx.functions.Func1 {

    private static final ListObservableFunc2 INSTANCE = new ListObservableFunc2();

    private ListObservableFunc2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((Iterable) items);
    }

}
