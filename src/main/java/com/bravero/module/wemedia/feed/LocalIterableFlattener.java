/*
 * flatMap step of the live-history pipeline: it emits each item of a page's list in order. A null
 * list becomes an empty Observable, so that page contributes no items.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class LocalIterableFlattener implements Func1 {
    private static final LocalIterableFlattener INSTANCE = new LocalIterableFlattener();

    private LocalIterableFlattener() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final List<RefactorNewsItemModel> itemList = (List<RefactorNewsItemModel>) o;
        if (itemList == null) {
            return Observable.empty();
        }
        return Observable.from((Iterable<RefactorNewsItemModel>) itemList);
    }
}
