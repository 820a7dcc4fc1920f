package com.bravero.module.info.datasource;

import d.c.c_2;

import java.util.List;

/**
 * Bound to one CommentDataSource, so create returns a new instance per receiver rather than a
 * shared one.
 */
final class ListSink implements c_2 {
    private final CommentDataSource receiver;

    @Override
    public void call(Object o) {
        CommentDataSource.sinkList(receiver, (List)o);
    }

    private ListSink(CommentDataSource receiver) {
        this.receiver = receiver;
    }

    public static c_2 create(CommentDataSource receiver) {
        return new ListSink(receiver);
    }
}
