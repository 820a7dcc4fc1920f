/*
 * Acts as an RxJava Action1 that prints the stack trace of any Throwable it receives, for use as
 * an error callback.
 */
package com.bravero.module.live.short_video_record;

final class PrintStackTraceCallback
        implements
        rx.functions.Action1 {

    /**
     * It has no state, so create() hands out this single shared instance.
     */
    private static final PrintStackTraceCallback INSTANCE = new PrintStackTraceCallback();

    private PrintStackTraceCallback() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object _object) {
        ((Throwable) (_object))
                .printStackTrace();
    }
}
