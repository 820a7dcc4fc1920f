package com.bravero.module.info.datasource;

import com.bravero.module.info.model.CommentData;

import d.c.o;

/**
 * Stateless shared instance. Input must be CommentData; its comments are passed on unchanged.
 */
final class CommentsExtractor implements o {
    @Override
    public Object call(Object o) {
        return ((CommentData)o).getComments();
    }

    private CommentsExtractor(){}

    private static final CommentsExtractor INSTANCE = new CommentsExtractor();

    public static o getInstance() {
        return INSTANCE;
    }
}
