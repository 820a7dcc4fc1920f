/*
 * Gives back the module of each news item model, through one shared instance that holds no
 * per-item state.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NewsModuleMapper4 implements ItemModuleExtractor {
    private static final NewsModuleMapper4 instance = new NewsModuleMapper4();
    private NewsModuleMapper4() {}
    public static ItemModuleExtractor getInstance() {return instance;}
    @Override
    public Object extract(Object originItem) {
        // ClassCastException for non-RefactorNewsItemModel input; NullPointerException for null,
        // raised by the getModule call.
        return ((RefactorNewsItemModel)originItem).getModule();
    }
}
