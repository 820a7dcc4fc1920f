/*
 * Splits a column's item list into single items for flatMap in ColumnDataSource, so each item can
 * be date-formatted before toList gathers them again. An empty list completes with no items.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

/*package*/ final class ColumnListToObservableFunc implements Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>> {
    private static final ColumnListToObservableFunc INSTANCE = new ColumnListToObservableFunc();

    private ColumnListToObservableFunc() {}

    public static Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<RefactorNewsItemModel> call(List<RefactorNewsItemModel> list) {
        return Observable.from(list);
    }
}
