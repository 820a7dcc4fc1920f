/*
 * Shared ItemModuleExtractor that returns getModule of an item cast to RefactorNewsItemModel.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleNameExtractor implements ItemModuleExtractor {
    /**
     * Eagerly created, and the only instance.
     */
    private static final ModuleNameExtractor INSTANCE =
            new ModuleNameExtractor();

    private ModuleNameExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object o) {
        // This body is the same as ArticleModuleExtractor's; an item of another type throws
        // ClassCastException.
        return ((RefactorNewsItemModel) o).getModule();
    }
}
