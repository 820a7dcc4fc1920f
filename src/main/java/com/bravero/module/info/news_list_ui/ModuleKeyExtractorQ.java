package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

/**
 * Returns the module value; NewsReadPresenter pairs it with key 7, the group module that
 * markItemsRead skips.
 */
final class ModuleKeyExtractorQ implements ItemModuleExtractor {
    private static final ModuleKeyExtractorQ INSTANCE = new ModuleKeyExtractorQ();

    private ModuleKeyExtractorQ() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
