/*
 * Exposes a news item's module as an ItemModuleExtractor through a single eagerly created instance
 * with no per-call state.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class BTVBannerModuleKey implements ItemModuleExtractor {

    private final static BTVBannerModuleKey INSTANCE = new BTVBannerModuleKey();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private BTVBannerModuleKey() {
    }

    @Override
    public Object extract(Object object) {
        // The cast throws ClassCastException for any other model type. Null passes the cast, then
        // fails with NullPointerException.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
