/*
 * Pulls the module from a RefactorNewsItemModel through one shared ItemModuleExtractor instance
 * created at class load.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class TwoTextBelowImageModuleKey implements ItemModuleExtractor {

    private final static TwoTextBelowImageModuleKey INSTANCE = new TwoTextBelowImageModuleKey();

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    private TwoTextBelowImageModuleKey() {
    }

    @Override
    public Object extract(Object object) {
        // Any non-RefactorNewsItemModel argument throws ClassCastException. A null argument passes
        // the cast, then throws NullPointerException on getModule.
        return ((RefactorNewsItemModel) object).getModule();
    }

}
