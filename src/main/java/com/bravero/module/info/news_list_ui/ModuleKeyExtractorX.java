/*
 * Returns the module of a RefactorNewsItemModel as the key; NewsReadPresenter pairs it with key 12
 * and VideoPlayNewsObjectFactory. One shared stateless instance serves every caller, and other
 * types throw on the cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorX implements ItemModuleExtractor {
    private static final ModuleKeyExtractorX INSTANCE = new ModuleKeyExtractorX();

    private ModuleKeyExtractorX() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
