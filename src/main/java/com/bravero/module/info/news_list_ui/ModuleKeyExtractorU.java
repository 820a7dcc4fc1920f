/*
 * Supplies a RefactorNewsItemModel's module value as the key; NewsReadPresenter pairs it with key
 * 9 and RecyclableWebViewGroupFactory2. It is a stateless singleton, and other types fail the
 * unchecked cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorU implements ItemModuleExtractor {
    private static final ModuleKeyExtractorU INSTANCE = new ModuleKeyExtractorU();

    private ModuleKeyExtractorU() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
