/*
 * Singleton extractor that returns a news item model's module value; NewsListPresenter pairs it
 * with key 1 and NormalRightImageFactory.
 */
package com.bravero.module.info.stream;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class RightImageModuleKey implements ItemModuleExtractor {
    private static final RightImageModuleKey INSTANCE = new RightImageModuleKey();

    private RightImageModuleKey() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object model) {
        // Any model other than RefactorNewsItemModel throws ClassCastException at this cast.
        RefactorNewsItemModel newsModel = (RefactorNewsItemModel) model;
        return newsModel.getModule();
    }
}
