/*
 * Keeps only non-null item lists in CidDataSource.loadPage. With a null payload nothing is emitted
 * and the stream just completes, while an empty list still passes.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class CidNonNullFilter implements Func1<List<RefactorNewsItemModel>, Boolean> {
    private static final CidNonNullFilter INSTANCE = new CidNonNullFilter();

    private CidNonNullFilter() {}

    public static Func1<List<RefactorNewsItemModel>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(List<RefactorNewsItemModel> list) {
        return list != null;
    }
}
