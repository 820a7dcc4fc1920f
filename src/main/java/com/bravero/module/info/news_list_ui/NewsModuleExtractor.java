/*
 * Stateless singleton that gives the adapter an item's module value by casting the item to
 * RefactorNewsItemModel and returning getModule(); data of any other type throws
 * ClassCastException, and null data throws NullPointerException.
 */
package com.bravero.module.info.news_list_ui;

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
    public Object extract(Object data) {
        return ((RefactorNewsItemModel) data).getModule();
    }
}
