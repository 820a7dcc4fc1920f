package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import common.utils.model.RefactorNewsItemModel;

final class ModelPairFunc implements d.c.o {
    private final RefactorNewsItemModel model;

    private ModelPairFunc(RefactorNewsItemModel refactorNewsItemModel) {
        this.model = refactorNewsItemModel;
    }

    public static d.c.o create(RefactorNewsItemModel refactorNewsItemModel) {
        return new ModelPairFunc(refactorNewsItemModel);
    }

    @Override
    public Object call(Object x) {
        // Argument order matters: the captured model comes first and the incoming Pair second,
        // matching mergeModelPair's parameters.
        return NewsListDataSource.mergeModelPair(model, (Pair) x);
    }
}
