/*
 * Reads the module of a RefactorNewsItemModel and returns it as the key object for the list
 * framework. It is a stateless singleton, and non-model sources throw ClassCastException.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorHb implements ItemModuleExtractor {
    private static final ModuleKeyExtractorHb INSTANCE = new ModuleKeyExtractorHb();

    private ModuleKeyExtractorHb() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
