/*
 * A stateless, single-instance ItemModuleExtractor that takes a RefactorNewsItemModel and yields
 * its module value, for use as the list framework's lookup key; other types throw on the cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorHg implements ItemModuleExtractor {
    private static final ModuleKeyExtractorHg INSTANCE = new ModuleKeyExtractorHg();

    private ModuleKeyExtractorHg() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
