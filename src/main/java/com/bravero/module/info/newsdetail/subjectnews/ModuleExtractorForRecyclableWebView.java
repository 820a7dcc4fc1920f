/*
 * Reads the module value from a recyclable web-view item so the adapter can use it, via one shared
 * instance.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForRecyclableWebView implements ItemModuleExtractor{
    private static final ModuleExtractorForRecyclableWebView INSTANCE = new ModuleExtractorForRecyclableWebView();

    private ModuleExtractorForRecyclableWebView() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * Other item types throw ClassCastException at the cast. A null item throws
     * NullPointerException when getModule runs.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
