/*
 * Shared, stateless Rx error callback that prints the stack trace of each received Throwable to
 * standard error.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class VideoReeditStackTraceAction implements Action1 {
    /**
     * Built once at class load and reused by every subscriber.
     */
    private final static VideoReeditStackTraceAction INSTANCE = new VideoReeditStackTraceAction();

    private VideoReeditStackTraceAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
