package com.bravero.module.info.datasource;

import common.utils.model.SpecialNewsItemModel;

import d.c.o;

/*package*/ final class ColumnNonNullFilter implements o<SpecialNewsItemModel, Boolean> {
    private static final ColumnNonNullFilter INSTANCE = new ColumnNonNullFilter();

    private ColumnNonNullFilter() {}

    public static o<SpecialNewsItemModel, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SpecialNewsItemModel specialNewsItemModel) {
        // True for any non-null item, whatever its list holds.
        return specialNewsItemModel != null;
    }
}
