package com.bravero.module.info.datasource;

import common.utils.model.Comment;

import d.c.o;

/**
 * Stateless shared instance. Input must be a Comment, else ClassCastException.
 */
final class CommentMapper implements o {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapComment((Comment)o);
    }

    private CommentMapper(){}

    private static final CommentMapper INSTANCE = new CommentMapper();

    public static o getInstance() {
        return INSTANCE;
    }
}
