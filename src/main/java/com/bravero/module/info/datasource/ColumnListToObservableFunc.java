package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.c.o;
import d.e_2;

import java.util.List;

/*package*/ final class ColumnListToObservableFunc implements o<List<RefactorNewsItemModel>, e_2<RefactorNewsItemModel>> {
    /**
     * Stateless, so one shared instance serves every caller. The list must be non-null.
     */
    private static final ColumnListToObservableFunc INSTANCE = new ColumnListToObservableFunc();

    private ColumnListToObservableFunc() {}

    public static o<List<RefactorNewsItemModel>, e_2<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public e_2<RefactorNewsItemModel> call(List<RefactorNewsItemModel> list) {
        return e_2.a(list);
    }
}
