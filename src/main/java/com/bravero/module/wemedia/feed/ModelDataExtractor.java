/*
 * First map step of the attended-event pipeline: it unwraps the ModelBase response to its item
 * list without checking errno.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import java.util.List;

import rx.functions.Func1;

final class ModelDataExtractor implements Func1 {
    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    private ModelDataExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        ModelBase<List<RefactorNewsItemModel>> modelBase =
                (ModelBase<List<RefactorNewsItemModel>>) o;
        return modelBase.getData();
    }
}
