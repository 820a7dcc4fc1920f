/*
 * Shared extractor returning the module value of a video news list item, created once at class
 * initialisation.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForVideoPlayNewsItem implements ItemModuleExtractor {
    private static final ModuleExtractorForVideoPlayNewsItem INSTANCE = new ModuleExtractorForVideoPlayNewsItem();

    private ModuleExtractorForVideoPlayNewsItem() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * The result comes straight from getModule. Wrong types throw ClassCastException and a null
     * item throws NullPointerException.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
