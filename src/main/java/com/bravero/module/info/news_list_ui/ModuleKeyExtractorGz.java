/*
 * Supplies a RefactorNewsItemModel's module value as the lookup key for the list framework,
 * through one shared stateless instance; a source of any other type fails the cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorGz implements ItemModuleExtractor {
    private static final ModuleKeyExtractorGz INSTANCE = new ModuleKeyExtractorGz();

    private ModuleKeyExtractorGz() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
