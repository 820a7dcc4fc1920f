/*
 * Side step that hands each List, together with the CommentDataSource it was built for, to
 * CommentDataSource.sinkList.
 */
package com.bravero.module.info.datasource;

import rx.functions.Action1;

import java.util.List;

final class ListSink implements Action1 {
    private final CommentDataSource receiver;

    @Override
    public void call(Object o) {
        CommentDataSource.sinkList(receiver, (List)o);
    }

    private ListSink(CommentDataSource receiver) {
        this.receiver = receiver;
    }

    public static Action1 create(CommentDataSource receiver) {
        return new ListSink(receiver);
    }
}
