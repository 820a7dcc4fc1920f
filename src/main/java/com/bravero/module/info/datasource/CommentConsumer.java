/*
 * Side step that forwards each CommentData to CommentDataSource.consumeComments. It passes along
 * the source it was created for and the isBack flag, which is fixed when the instance is built.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.CommentData;

import rx.functions.Action1;

final class CommentConsumer implements Action1 {
    private final CommentDataSource receiver;

    private final boolean isBack;

    @Override
    public void call(Object o) {
        CommentDataSource.consumeComments(receiver, isBack, (CommentData)o);
    }

    private CommentConsumer(CommentDataSource receiver, boolean isBack) {
        this.receiver = receiver;
        this.isBack = isBack;
    }

    public static Action1 create(CommentDataSource receiver, boolean isBack) {
        return new CommentConsumer(receiver, isBack);
    }
}
