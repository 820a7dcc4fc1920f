/*
 * Mapper that fixes one reference model when it is created. For each emitted item it returns
 * NewsListDataSource.compareItem(reference, item), with the fixed model always as the first
 * argument and the emitted one as the second.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class CompareItemFunc implements rx.functions.Func1 {
    private final RefactorNewsItemModel model;

    private CompareItemFunc(RefactorNewsItemModel refactorNewsItemModel) {
        this.model = refactorNewsItemModel;
    }

    public static rx.functions.Func1 create(RefactorNewsItemModel refactorNewsItemModel) {
        return new CompareItemFunc(refactorNewsItemModel);
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.compareItem(model, (RefactorNewsItemModel) x);
    }
}
