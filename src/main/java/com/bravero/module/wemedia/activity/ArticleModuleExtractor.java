/*
 * Supplies one shared ItemModuleExtractor that reads the module of a list item. It casts the item
 * to RefactorNewsItemModel and returns that item's getModule value.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ArticleModuleExtractor implements ItemModuleExtractor {
    /**
     * This instance is created when the class loads, and the private constructor keeps it the only
     * one.
     */
    private static final ArticleModuleExtractor INSTANCE =
            new ArticleModuleExtractor();

    private ArticleModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object o) {
        // An item of any other type throws ClassCastException here.
        return ((RefactorNewsItemModel) o).getModule();
    }
}
