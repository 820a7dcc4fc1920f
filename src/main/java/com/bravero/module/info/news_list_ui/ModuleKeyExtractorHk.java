/*
 * Gives the list framework the module value of a RefactorNewsItemModel as its key. It is shared as
 * one stateless instance, and it throws ClassCastException for any other source type.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorHk implements ItemModuleExtractor {
    private static final ModuleKeyExtractorHk INSTANCE = new ModuleKeyExtractorHk();

    private ModuleKeyExtractorHk() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
