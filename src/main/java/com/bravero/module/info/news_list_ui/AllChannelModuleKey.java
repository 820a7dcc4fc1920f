/*
 * Reads the module from a news item through one shared ItemModuleExtractor instance that holds no
 * other state.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class AllChannelModuleKey implements ItemModuleExtractor {

    private final static AllChannelModuleKey INSTANCE = new AllChannelModuleKey();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private AllChannelModuleKey() {
    }

    @Override
    public Object extract(Object object) {
        // A non-RefactorNewsItemModel argument throws ClassCastException. A null argument passes
        // the cast, then throws NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
