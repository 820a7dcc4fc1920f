/*
 * flatMap step of the follow-list chain that casts the response payload to a list of news items
 * and emits them one at a time through Observable.from, keeping list order.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import rx.Observable;

import java.util.List;

final class ListToObservable implements rx.functions.Func1 {
    private final static ListToObservable INSTANCE = new ListToObservable();

    private ListToObservable() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<RefactorNewsItemModel> it = (List<RefactorNewsItemModel>) object;

        return Observable.from((Iterable) it);
    }
}
