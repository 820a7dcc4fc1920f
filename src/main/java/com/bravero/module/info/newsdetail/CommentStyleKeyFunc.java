/*
 * Stateless extractor that returns Comment.getStyle as the module key for a raw list item. One
 * shared instance serves all callers. Items that are not Comment objects fail the cast.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.Comment;

final class CommentStyleKeyFunc implements ItemModuleExtractor {
    private final static CommentStyleKeyFunc instance = new CommentStyleKeyFunc();

    private CommentStyleKeyFunc() {}

    public static ItemModuleExtractor getInstance() {
        return instance;
    }

    @Override
    public Object extract(Object rawItem) {
        return ((Comment) rawItem).getStyle();
    }
}
