/*
 * Returns the module of the given RefactorNewsItemModel, boxed as an Object key for the list
 * framework. The single instance holds no state, and any other input type fails the cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorHd implements ItemModuleExtractor {
    private static final ModuleKeyExtractorHd INSTANCE = new ModuleKeyExtractorHd();

    private ModuleKeyExtractorHd() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
