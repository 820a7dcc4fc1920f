/*
 * Extracts the style value of each Comment item for the adapter; one stateless instance is shared
 * by every create call.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.Comment;

final class CommentStyleKeyFunc implements ItemModuleExtractor {
    private static final CommentStyleKeyFunc INSTANCE = new CommentStyleKeyFunc();

    private CommentStyleKeyFunc() {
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
