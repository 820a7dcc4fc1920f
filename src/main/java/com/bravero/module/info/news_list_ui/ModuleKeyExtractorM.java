/*
 * Returns the module of a RefactorNewsItemModel as the lookup key; NewsReadPresenter pairs it with
 * key 5 and ThreeImageViewFactory3. It is a shared stateless instance, and non-model input throws.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorM implements ItemModuleExtractor {
    private static final ModuleKeyExtractorM INSTANCE = new ModuleKeyExtractorM();

    private ModuleKeyExtractorM() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
