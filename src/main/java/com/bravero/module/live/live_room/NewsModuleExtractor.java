/*
 * Shared stateless ItemModuleExtractor that returns a RefactorNewsItemModel's getModule value.
 * InfoStreamFragment's presenter registers it together with key 1.
 */
package com.bravero.module.live.live_room;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class NewsModuleExtractor implements ItemModuleExtractor {
    private static final NewsModuleExtractor INSTANCE = new NewsModuleExtractor();

    private NewsModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object obj) {
        return ((RefactorNewsItemModel) obj).getModule();
    }
}
