/*
 * Stateless shared function that casts its input to List and returns the result of
 * CommentDataSource.mapReplyList.
 */
package com.bravero.module.info.datasource;

import rx.functions.Func1;

import java.util.List;

final class ReplyListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapReplyList((List)o);
    }

    private ReplyListMapper(){}

    private static final ReplyListMapper INSTANCE = new ReplyListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
