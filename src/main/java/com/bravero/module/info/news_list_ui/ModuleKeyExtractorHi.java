/*
 * Extracts the module value from a RefactorNewsItemModel for the list framework's key lookup. One
 * shared instance serves all callers, and a non-model argument fails the unchecked cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorHi implements ItemModuleExtractor {
    private static final ModuleKeyExtractorHi INSTANCE = new ModuleKeyExtractorHi();

    private ModuleKeyExtractorHi() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
