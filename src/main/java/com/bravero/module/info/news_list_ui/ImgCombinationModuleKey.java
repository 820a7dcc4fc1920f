/*
 * Pulls the module out of a RefactorNewsItemModel through one shared, stateless
 * ItemModuleExtractor created at class load.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ImgCombinationModuleKey implements ItemModuleExtractor {

    private final static ImgCombinationModuleKey INSTANCE = new ImgCombinationModuleKey();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private ImgCombinationModuleKey() {
    }

    @Override
    public Object extract(Object object) {
        // Any non-RefactorNewsItemModel argument throws ClassCastException. Null passes the cast
        // and then fails with NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
