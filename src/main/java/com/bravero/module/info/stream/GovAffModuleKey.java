/*
 * Singleton extractor that reads the module value of a news item model; NewsListPresenter pairs it
 * with key 23 and GovAffFactory.
 */
package com.bravero.module.info.stream;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class GovAffModuleKey implements ItemModuleExtractor {
    private static final GovAffModuleKey INSTANCE = new GovAffModuleKey();

    private GovAffModuleKey() {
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
