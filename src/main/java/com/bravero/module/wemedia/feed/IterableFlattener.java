/*
 * flatMap step of the attended-event pipeline: it turns one page's item list into an Observable
 * that emits each item in list order.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class IterableFlattener implements Func1 {
    private static final IterableFlattener INSTANCE = new IterableFlattener();

    private IterableFlattener() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final List<RefactorNewsItemModel> itemList = (List<RefactorNewsItemModel>) o;
        return Observable.from((Iterable<RefactorNewsItemModel>) itemList);
    }
}
