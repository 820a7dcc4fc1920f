/*
 * Single shared, stateless ItemModuleExtractor that answers each extract call with the module held
 * by the given RefactorNewsItemModel.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class NewsItemModuleKeyExtractor implements ItemModuleExtractor {
    private final static NewsItemModuleKeyExtractor INSTANCE = new NewsItemModuleKeyExtractor();

    private NewsItemModuleKeyExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object data) {
        // Data of any other type fails the cast with ClassCastException, and the module is
        // returned as the model gives it.
        return ((RefactorNewsItemModel) data).getModule();
    }
}
