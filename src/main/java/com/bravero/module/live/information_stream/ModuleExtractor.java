/*
 * Stateless singleton that reports an item's module by reading getModule from a
 * RefactorNewsItemModel.
 */
package com.bravero.module.live.information_stream;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractor implements ItemModuleExtractor{
    private static final ModuleExtractor INSTANCE = new ModuleExtractor();
    private ModuleExtractor() {}

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object o) {
        // Any other item type throws ClassCastException, and a null item throws
        // NullPointerException on the getter call.
        return ((RefactorNewsItemModel) o).getModule();
    }
}
