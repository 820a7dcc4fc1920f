/*
 * Drops a null column model before ColumnCacheConsumer and ColumnDataMapper read it, so neither
 * sees null. With nothing left, toList later emits an empty list.
 */
package com.bravero.module.info.datasource;

import common.utils.model.SpecialNewsItemModel;

import rx.functions.Func1;

/*package*/ final class ColumnNonNullFilter implements Func1<SpecialNewsItemModel, Boolean> {
    private static final ColumnNonNullFilter INSTANCE = new ColumnNonNullFilter();

    private ColumnNonNullFilter() {}

    public static Func1<SpecialNewsItemModel, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SpecialNewsItemModel specialNewsItemModel) {
        return specialNewsItemModel != null;
    }
}
