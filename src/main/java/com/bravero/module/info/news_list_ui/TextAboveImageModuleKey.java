/*
 * Extracts the module of a RefactorNewsItemModel through one shared ItemModuleExtractor instance
 * created once when the class loads.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class TextAboveImageModuleKey implements ItemModuleExtractor {

    private final static TextAboveImageModuleKey INSTANCE = new TextAboveImageModuleKey();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private TextAboveImageModuleKey() {
    }

    @Override
    public Object extract(Object object) {
        // Any non-RefactorNewsItemModel argument throws ClassCastException. Null passes the cast,
        // then throws NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
