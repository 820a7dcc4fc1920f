/*
 * A single shared extractor that casts each list item to Comment and returns its style, so an item
 * of any other type throws ClassCastException.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.Comment;

final class CommentStyleGetter implements ItemModuleExtractor {
    private static final CommentStyleGetter INSTANCE = new CommentStyleGetter();

    private CommentStyleGetter() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object o) {
        return ((Comment) o).getStyle();
    }
}
