/*
 * A stateless ItemModuleExtractor singleton that returns the module held by a
 * RefactorNewsItemModel. NewsListFragment2 registers it as the extractor for that item class.
 */
package com.bravero.module.info.fragment;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemModuleMapper implements ItemModuleExtractor {

    private static final NewsItemModuleMapper INSTANCE = new NewsItemModuleMapper();

    private NewsItemModuleMapper() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object item) {
        return ((RefactorNewsItemModel) item).getModule();
    }

}
