package com.bravero.common.videosdk.videoplayer;

/**
 * Stateless single-instance Action1 that prints the stack trace of each emitted Throwable; any
 * other value fails the cast.
 */
final class ThrowableLogger implements rx.functions.Action1 {
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
