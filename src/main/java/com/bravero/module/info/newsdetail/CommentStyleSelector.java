/*
 * Stateless extractor with the same behaviour as CommentStyleKeyFunc: it returns Comment.getStyle
 * as the module key for a raw item. Items that are not Comment objects fail the cast.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.Comment;

final class CommentStyleSelector implements ItemModuleExtractor {
    private final static CommentStyleSelector instance = new CommentStyleSelector();

    private CommentStyleSelector() {
    }

    public static ItemModuleExtractor getInstance() {
        return instance;
    }

    @Override
    public Object extract(Object rawItem) {
        return ((Comment) rawItem).getStyle();
    }
}
