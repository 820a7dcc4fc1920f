/*
 * Does the same getModule() lookup as the other extractors here. Initializer pairs this one with
 * this package's LiveListItemViewFactory under key 15.
 */
package com.bravero.module.live;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ChatModuleExtractor implements ItemModuleExtractor {
    private static final ChatModuleExtractor INSTANCE = new ChatModuleExtractor();

    private ChatModuleExtractor() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object dataItem) {
        return ((RefactorNewsItemModel) dataItem).getModule();
    }
}
