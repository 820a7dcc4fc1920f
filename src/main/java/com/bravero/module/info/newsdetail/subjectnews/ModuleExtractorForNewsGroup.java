/*
 * Returns the module value of a news-group item, for use by the adapter, through a single shared
 * instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForNewsGroup implements ItemModuleExtractor {
    private static final ModuleExtractorForNewsGroup INSTANCE = new ModuleExtractorForNewsGroup();

    private ModuleExtractorForNewsGroup() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * The body is the same as the other extractors here. Non-model items throw ClassCastException
     * and null throws NullPointerException.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
