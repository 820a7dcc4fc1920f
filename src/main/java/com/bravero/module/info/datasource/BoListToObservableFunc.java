package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import d.c.o;
import d.e_2;

import java.util.List;

/*package*/ final class BoListToObservableFunc implements o<List<RefactorNewsItemModel>, e_2<RefactorNewsItemModel>> {
    /**
     * Stateless, so a single shared instance is enough. Callers obtain it through getInstance,
     * since the constructor is private.
     */
    private static final BoListToObservableFunc INSTANCE = new BoListToObservableFunc();

    private BoListToObservableFunc() {}

    public static o<List<RefactorNewsItemModel>, e_2<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public e_2<RefactorNewsItemModel> call(List<RefactorNewsItemModel> list) {
        return NewsListDataSource.toObservable(list);
    }
}
