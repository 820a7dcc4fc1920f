/*
 * Reads the module value from a home-module news item for the adapter, through one eagerly created
 * instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForHomeModuleNews implements ItemModuleExtractor {
    private static final ModuleExtractorForHomeModuleNews INSTANCE = new ModuleExtractorForHomeModuleNews();

    private ModuleExtractorForHomeModuleNews() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * A wrong item type throws ClassCastException. A null item reaches getModule and throws
     * NullPointerException.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
