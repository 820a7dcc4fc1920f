/*
 * Implements ItemModuleExtractor by returning the module of a RefactorNewsItemModel, exactly as
 * ModuleExtractor does, through one shared instance.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractor14 implements ItemModuleExtractor {

    private static final ModuleExtractor14 INSTANCE = new ModuleExtractor14();

    private ModuleExtractor14() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object object) {
        // Input of another type throws ClassCastException; null throws NullPointerException.
        return ((RefactorNewsItemModel) object).getModule();
    }
}
