package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.c.o;

import java.util.List;

/*package*/ final class CidNonNullFilter implements o<List<RefactorNewsItemModel>, Boolean> {
    private static final CidNonNullFilter INSTANCE = new CidNonNullFilter();

    private CidNonNullFilter() {}

    public static o<List<RefactorNewsItemModel>, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(List<RefactorNewsItemModel> list) {
        // True for any non-null list, including an empty one.
        return list != null;
    }
}
