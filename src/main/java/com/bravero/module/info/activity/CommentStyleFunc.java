/*
 * ItemModuleExtractor that returns a comment's style, giving the adapter a key per item; create
 * returns one shared instance.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.Comment;

final class CommentStyleFunc implements ItemModuleExtractor {
    private static final CommentStyleFunc INSTANCE = new CommentStyleFunc();

    private CommentStyleFunc() {
    }

    public static ItemModuleExtractor create() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object o) {
        // A null item throws NullPointerException.
        return ((Comment) o).getStyle();
    }
}
