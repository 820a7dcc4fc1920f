/*
 * A single shared extractor whose body matches CommentStyleGetter: it casts each item to Comment
 * and returns getStyle(), and a non-Comment item throws ClassCastException.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.Comment;

final class CommentStyleKeyGetter implements ItemModuleExtractor {
    private static final CommentStyleKeyGetter INSTANCE = new CommentStyleKeyGetter();

    private CommentStyleKeyGetter() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object o) {
        return ((Comment) o).getStyle();
    }
}
