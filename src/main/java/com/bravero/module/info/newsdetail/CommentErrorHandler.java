/*
 * Shared stateless Action1 for RxJava error callbacks that prints the received Throwable's stack
 * trace. The argument must be a Throwable, or the cast fails.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action1;

final class CommentErrorHandler implements Action1 {
    private  static final CommentErrorHandler instance = new CommentErrorHandler();
    private CommentErrorHandler(){}

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
