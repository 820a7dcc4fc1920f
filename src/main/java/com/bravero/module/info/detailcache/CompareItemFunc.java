package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class CompareItemFunc implements d.c.o {
    private final RefactorNewsItemModel model;

    private CompareItemFunc(RefactorNewsItemModel refactorNewsItemModel) {
        this.model = refactorNewsItemModel;
    }

    public static d.c.o create(RefactorNewsItemModel refactorNewsItemModel) {
        return new CompareItemFunc(refactorNewsItemModel);
    }

    @Override
    public Object call(Object x) {
        // The captured model is the first argument and each incoming model the second, and
        // swapping them changes compareItem's inputs.
        return NewsListDataSource.compareItem(model, (RefactorNewsItemModel) x);
    }
}
