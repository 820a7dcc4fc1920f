/*
 * Mapper that holds one reference model. It casts each emitted value to an android.support.v4 Pair
 * and returns NewsListDataSource.matchesItem(reference, pair), always passing the fixed model
 * first.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import common.utils.model.RefactorNewsItemModel;

final class ModelPairFunc implements rx.functions.Func1 {
    private final RefactorNewsItemModel model;

    private ModelPairFunc(RefactorNewsItemModel refactorNewsItemModel) {
        this.model = refactorNewsItemModel;
    }

    public static rx.functions.Func1 create(RefactorNewsItemModel refactorNewsItemModel) {
        return new ModelPairFunc(refactorNewsItemModel);
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.matchesItem(model, (Pair) x);
    }
}
