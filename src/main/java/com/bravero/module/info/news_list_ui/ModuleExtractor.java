/*
 * Reads the module from a RefactorNewsItemModel as an ItemModuleExtractor, through one stateless
 * instance shared by every caller.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractor implements ItemModuleExtractor {

    private static final ModuleExtractor INSTANCE = new ModuleExtractor();

    private ModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object object) {
        // Non-RefactorNewsItemModel input throws ClassCastException; null input throws
        // NullPointerException.
        return ((RefactorNewsItemModel) object).getModule();
    }
}
