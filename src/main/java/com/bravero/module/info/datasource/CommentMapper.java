/*
 * Stateless shared function that converts one Comment by delegating to
 * CommentDataSource.mapComment; non-Comment input throws ClassCastException.
 */
package com.bravero.module.info.datasource;

import common.utils.model.Comment;

import rx.functions.Func1;

final class CommentMapper implements Func1 {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapComment((Comment)o);
    }

    private CommentMapper(){}

    private static final CommentMapper INSTANCE = new CommentMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
