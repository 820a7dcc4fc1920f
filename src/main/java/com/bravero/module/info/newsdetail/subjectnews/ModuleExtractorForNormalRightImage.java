/*
 * Shared extractor that pulls the module value out of a right-image news item for the adapter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForNormalRightImage implements ItemModuleExtractor {
    private static final ModuleExtractorForNormalRightImage INSTANCE = new ModuleExtractorForNormalRightImage();

    private ModuleExtractorForNormalRightImage() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * The result is whatever getModule returns. A wrong item type throws ClassCastException, and
     * null throws NullPointerException.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
