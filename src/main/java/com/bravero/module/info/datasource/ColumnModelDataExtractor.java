/*
 * Takes the column model out of the ModelBase envelope as the first step of
 * ColumnDataSource.loadPage. A null payload passes through and ColumnNonNullFilter drops it next,
 * while a null envelope throws inside map and becomes onError.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;
import common.utils.model.SpecialNewsItemModel;

import rx.functions.Func1;

/*package*/ final class ColumnModelDataExtractor implements Func1<ModelBase<SpecialNewsItemModel>, SpecialNewsItemModel> {
    private static final ColumnModelDataExtractor INSTANCE = new ColumnModelDataExtractor();

    private ColumnModelDataExtractor() {}

    public static Func1<ModelBase<SpecialNewsItemModel>, SpecialNewsItemModel> getInstance() {
        return INSTANCE;
    }

    @Override
    public SpecialNewsItemModel call(ModelBase<SpecialNewsItemModel> specialNewsItemModelModelBase) {
        return specialNewsItemModelModelBase.getData();
    }
}
