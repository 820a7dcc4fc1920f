/*
 * Shared extractor that returns the module value held by a hot-topic news item.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleExtractorForHotTopicNews implements ItemModuleExtractor {
    private static final ModuleExtractorForHotTopicNews INSTANCE = new ModuleExtractorForHotTopicNews();

    private ModuleExtractorForHotTopicNews() {
        super();
    }

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    /**
     * Fails fast on bad input: a wrong type throws ClassCastException, and null throws
     * NullPointerException at getModule.
     */
    @Override
    public Object extract(Object o) {
        return ((RefactorNewsItemModel) o).getModule();
    }
}
