/*
 * Splits a list of news items into one emission per item, for use with flatMap, and an empty list
 * completes at once without emitting. getInstance returns one stateless shared instance.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

/*package*/ final class ListToObservableFunc2 implements Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>> {
    private static final ListToObservableFunc2 INSTANCE = new ListToObservableFunc2();

    private ListToObservableFunc2() {}

    public static Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<RefactorNewsItemModel> call(List<RefactorNewsItemModel> list) {
        return Observable.from(list);
    }
}
