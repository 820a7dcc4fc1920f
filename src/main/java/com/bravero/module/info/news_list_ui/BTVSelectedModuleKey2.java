/*
 * Reads a news item's module the same way BTVSelectedModuleKey does, through its own single shared
 * instance.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class BTVSelectedModuleKey2 implements ItemModuleExtractor {

    private final static BTVSelectedModuleKey2 INSTANCE = new BTVSelectedModuleKey2();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private BTVSelectedModuleKey2() {
    }

    @Override
    public Object extract(Object object) {
        // Other argument types throw ClassCastException. Null passes the cast and then throws
        // NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
