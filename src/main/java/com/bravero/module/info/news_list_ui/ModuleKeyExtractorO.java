/*
 * Returns a RefactorNewsItemModel's module value as the lookup key; NewsReadPresenter pairs it
 * with key 6 and BannerImageViewFactory3. The single instance holds no state, and other types fail
 * the cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorO implements ItemModuleExtractor {
    private static final ModuleKeyExtractorO INSTANCE = new ModuleKeyExtractorO();

    private ModuleKeyExtractorO() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
