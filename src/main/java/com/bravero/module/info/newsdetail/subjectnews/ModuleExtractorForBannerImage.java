/*
 * Gives the adapter a shared function that reads the module value from a banner-image list item.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForBannerImage implements ItemModuleExtractor {
    private static final ModuleExtractorForBannerImage INSTANCE = new ModuleExtractorForBannerImage();

    private ModuleExtractorForBannerImage() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * Unchecked cast: other item types throw ClassCastException, and null throws
     * NullPointerException when getModule is called.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
