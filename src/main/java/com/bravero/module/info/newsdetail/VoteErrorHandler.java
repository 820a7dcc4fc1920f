/*
 * Shared stateless Action1 for RxJava error callbacks that prints the received Throwable's stack
 * trace. Arguments that are not Throwable objects fail the cast.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action1;

final class VoteErrorHandler implements Action1 {
    private static final VoteErrorHandler instance = new VoteErrorHandler();

    private VoteErrorHandler() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
