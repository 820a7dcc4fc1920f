/*
 * Turns a column model into a one-value Observable of its item list, for flatMap in
 * ColumnDataSource. A null list is emitted as it is, and ColumnListNonNullFilter drops it after
 * this step.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;
import common.utils.model.SpecialNewsItemModel;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

/*package*/ final class ColumnDataMapper implements Func1<SpecialNewsItemModel, Observable<List<RefactorNewsItemModel>>> {
    private static final ColumnDataMapper INSTANCE = new ColumnDataMapper();

    private ColumnDataMapper() {}

    public static Func1<SpecialNewsItemModel, Observable<List<RefactorNewsItemModel>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<List<RefactorNewsItemModel>> call(SpecialNewsItemModel specialNewsItemModel) {
        return Observable.just(specialNewsItemModel.getData());
    }
}
