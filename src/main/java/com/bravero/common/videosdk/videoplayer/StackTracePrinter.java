/*
 * Stateless singleton Rx error handler that prints each Throwable's stack trace and does nothing
 * else, so the error goes no further.
 */
package com.bravero.common.videosdk.videoplayer;

import rx.functions.Action1;

// 打印错误堆栈
final class StackTracePrinter implements Action1<Throwable> {

    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    private StackTracePrinter() {
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
