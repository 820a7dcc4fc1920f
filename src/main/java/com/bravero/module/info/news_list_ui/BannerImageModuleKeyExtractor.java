/*
 * Singleton extractor that returns a news item's module value; the presenter registers it with key
 * 6, paired with the banner image factory.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class BannerImageModuleKeyExtractor implements ItemModuleExtractor {
    private static final BannerImageModuleKeyExtractor INSTANCE = new BannerImageModuleKeyExtractor();

    private BannerImageModuleKeyExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object item_data) {
        // Any argument other than a RefactorNewsItemModel throws ClassCastException here, and null
        // throws NullPointerException on the next line.
        RefactorNewsItemModel item = (RefactorNewsItemModel) item_data;
        return item.getModule();
    }
}
