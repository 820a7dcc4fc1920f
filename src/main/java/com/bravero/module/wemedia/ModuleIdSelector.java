/*
 * Stateless singleton that reads the module value from a RefactorNewsItemModel; Initializer hands
 * it to the registry as the key extractor.
 */
package com.bravero.module.wemedia;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleIdSelector implements ItemModuleExtractor {

    private static final ModuleIdSelector INSTANCE = new ModuleIdSelector();

    private ModuleIdSelector() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object data) {
        // Any input that is not a RefactorNewsItemModel throws ClassCastException here.
        return ((RefactorNewsItemModel) data).getModule();
    }
}
