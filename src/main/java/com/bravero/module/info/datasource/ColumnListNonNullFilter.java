package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.c.o;

import java.util.List;

/*package*/ final class ColumnListNonNullFilter implements o<List<RefactorNewsItemModel>, Boolean> {
    private static final ColumnListNonNullFilter INSTANCE = new ColumnListNonNullFilter();

    private ColumnListNonNullFilter() {}

    public static o<List<RefactorNewsItemModel>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(List<RefactorNewsItemModel> list) {
        // True for any non-null list, empty included.
        return list != null;
    }
}
