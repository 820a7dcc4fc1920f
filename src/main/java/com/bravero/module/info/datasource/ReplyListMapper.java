package com.bravero.module.info.datasource;

import d.c.o;

import java.util.List;

/**
 * Stateless shared instance that hands a List to CommentDataSource.mapReplyList. Input must be a
 * List.
 */
final class ReplyListMapper implements o {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapReplyList((List)o);
    }

    private ReplyListMapper(){}

    private static final ReplyListMapper INSTANCE = new ReplyListMapper();

    public static o getInstance() {
        return INSTANCE;
    }
}
