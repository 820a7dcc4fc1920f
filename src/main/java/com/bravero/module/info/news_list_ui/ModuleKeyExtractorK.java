/*
 * Yields a RefactorNewsItemModel's module value as the lookup key; NewsReadPresenter pairs it with
 * key 0 and NormalRightImageViewFactory3. The one instance is stateless, and other types fail the
 * cast.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyExtractorK implements ItemModuleExtractor {
    private static final ModuleKeyExtractorK INSTANCE = new ModuleKeyExtractorK();

    private ModuleKeyExtractorK() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object source) {
        return ((RefactorNewsItemModel) source).getModule();
    }
}
