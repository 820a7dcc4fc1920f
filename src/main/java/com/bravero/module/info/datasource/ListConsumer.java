/*
 * Side step that passes each List, along with its CommentDataSource and the isBack flag set at
 * creation, to CommentDataSource.consumeList.
 */
package com.bravero.module.info.datasource;

import rx.functions.Action1;

import java.util.List;

final class ListConsumer implements Action1 {
    private final CommentDataSource receiver;

    private final boolean isBack;

    @Override
    public void call(Object o) {
        CommentDataSource.consumeList(receiver, isBack, (List)o);
    }

    private ListConsumer(CommentDataSource receiver, boolean isBack) {
        this.receiver = receiver;
        this.isBack = isBack;
    }

    public static Action1 create(CommentDataSource receiver, boolean isBack) {
        return new ListConsumer(receiver, isBack);
    }
}
