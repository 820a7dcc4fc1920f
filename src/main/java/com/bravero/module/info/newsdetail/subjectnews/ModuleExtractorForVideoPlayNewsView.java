/*
 * Lets the adapter read the module value from a video news view item, through one shared extractor
 * instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForVideoPlayNewsView implements ItemModuleExtractor {
    private static final ModuleExtractorForVideoPlayNewsView INSTANCE = new ModuleExtractorForVideoPlayNewsView();

    private ModuleExtractorForVideoPlayNewsView() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * Unchecked narrowing: other types throw ClassCastException, and null throws
     * NullPointerException when getModule is called.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
