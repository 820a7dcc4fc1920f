/*
 * Gives the adapter a shared extractor for the module value of a three-image news item.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForThreeImage implements ItemModuleExtractor {
    private static final ModuleExtractorForThreeImage INSTANCE = new ModuleExtractorForThreeImage();

    private ModuleExtractorForThreeImage() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * The cast is unchecked, so other types throw ClassCastException, and null throws
     * NullPointerException at getModule.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
