/*
 * Extracts the module of a RefactorNewsItemModel through a single shared ItemModuleExtractor that
 * keeps no state besides INSTANCE.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class BTVColumnSelectionModuleKey implements ItemModuleExtractor {

    private final static BTVColumnSelectionModuleKey INSTANCE = new BTVColumnSelectionModuleKey();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private BTVColumnSelectionModuleKey() {
    }

    @Override
    public Object extract(Object object) {
        // A non-RefactorNewsItemModel argument throws ClassCastException. Null passes the cast and
        // then throws NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
