/*
 * Singleton extractor that returns a news item model's module value; NewsListPresenter pairs it
 * with key 2 and NormalNoneImageFactory.
 */
package com.bravero.module.info.stream;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class NoneImageModuleKey implements ItemModuleExtractor {
    private static final NoneImageModuleKey INSTANCE = new NoneImageModuleKey();

    private NoneImageModuleKey() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object model) {
        // Any model other than RefactorNewsItemModel throws ClassCastException here.
        return ((RefactorNewsItemModel) model).getModule();
    }
}
