/*
 * First map step of the live-history pipeline: it unwraps the ModelBase response to its item list.
 * errno is not checked, so whatever getData returns, including null, is passed on.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import java.util.List;

import rx.functions.Func1;

final class LocalModelDataExtractor implements Func1 {
    private static final LocalModelDataExtractor INSTANCE = new LocalModelDataExtractor();

    private LocalModelDataExtractor() {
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
