/*
 * Lets only non-null item lists through in ColumnDataSource, so ColumnListToObservableFunc never
 * receives null. An empty list passes and yields no items.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class ColumnListNonNullFilter implements Func1<List<RefactorNewsItemModel>, Boolean> {
    private static final ColumnListNonNullFilter INSTANCE = new ColumnListNonNullFilter();

    private ColumnListNonNullFilter() {}

    public static Func1<List<RefactorNewsItemModel>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(List<RefactorNewsItemModel> list) {
        return list != null;
    }
}
