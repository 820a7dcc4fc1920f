/*
 * Acts as an ItemModuleExtractor that returns the module of a RefactorNewsItemModel, with the same
 * body as ModuleExtractor, through one shared instance.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractor7 implements ItemModuleExtractor {

    private static final ModuleExtractor7 INSTANCE = new ModuleExtractor7();

    private ModuleExtractor7() {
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
