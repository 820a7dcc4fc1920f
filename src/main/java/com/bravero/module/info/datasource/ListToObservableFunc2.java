package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.c.o;
import d.e_2;

import java.util.List;

/*package*/ final class ListToObservableFunc2 implements o<List<RefactorNewsItemModel>, e_2<RefactorNewsItemModel>> {
    /**
     * Stateless, so a single shared instance is enough. Its body matches
     * ColumnListToObservableFunc.
     */
    private static final ListToObservableFunc2 INSTANCE = new ListToObservableFunc2();

    private ListToObservableFunc2() {}

    public static o<List<RefactorNewsItemModel>, e_2<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public e_2<RefactorNewsItemModel> call(List<RefactorNewsItemModel> list) {
        return e_2.a(list);
    }
}
