/*
 * Supplies the module value of a RefactorNewsItemModel; NewsReadPresenter pairs it with key 8 and
 * RecyclableWebViewFactory3. It is one stateless shared instance, and any non-model source throws
 * on the cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorS implements ItemModuleExtractor {
    private static final ModuleKeyExtractorS INSTANCE = new ModuleKeyExtractorS();

    private ModuleKeyExtractorS() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
