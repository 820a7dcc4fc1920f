/*
 * Reads the module value from a video news item for the adapter, using a single eagerly built
 * instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForVideoPlayNews implements ItemModuleExtractor {
    private static final ModuleExtractorForVideoPlayNews INSTANCE = new ModuleExtractorForVideoPlayNews();

    private ModuleExtractorForVideoPlayNews() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * A foreign item type throws ClassCastException here. A null item throws NullPointerException
     * on the getModule call.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
