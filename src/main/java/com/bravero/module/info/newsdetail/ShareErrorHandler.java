/*
 * Shared stateless Action1 for RxJava error callbacks that prints the received Throwable's stack
 * trace. Arguments that are not Throwable objects fail the cast.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action1;

final class ShareErrorHandler implements Action1 {
    private static final ShareErrorHandler instance = new ShareErrorHandler();
    private ShareErrorHandler(){}

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
