/*
 * Stateless singleton that reports an item's module by reading getModule from a
 * RefactorNewsItemModel.
 */
package com.bravero.module.live.information_stream;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NewsModuleExtractor implements ItemModuleExtractor {
    private static final NewsModuleExtractor INSTANCE = new NewsModuleExtractor();

    private NewsModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object item) {
        // Any other item type throws ClassCastException, and a null item throws
        // NullPointerException on the getter call.
        return ((RefactorNewsItemModel) item).getModule();
    }
}
