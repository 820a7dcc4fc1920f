/*
 * Returns the module value of each news item model, using a single shared instance that keeps no
 * state.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NewsModuleMapper8 implements ItemModuleExtractor {
    private static final NewsModuleMapper8 instance = new NewsModuleMapper8();
    private NewsModuleMapper8() {}
    public static ItemModuleExtractor getInstance() {return instance;}
    @Override
    public Object extract(Object originItem) {
        // Non-model items throw ClassCastException at the cast; a null item throws
        // NullPointerException at getModule.
        return ((RefactorNewsItemModel)originItem).getModule();
    }
}
