/*
 * Reads a news item's module exactly as CommunityModuleKey does, but through its own separate
 * single instance.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class CommunityModuleKey2 implements ItemModuleExtractor {
    private final static CommunityModuleKey2 INSTANCE = new CommunityModuleKey2();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private CommunityModuleKey2() { }

    @Override
    public Object extract(Object object) {
        // Any other argument type throws ClassCastException. A null argument passes the cast and
        // then throws NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }
}
