/*
 * Shared RxJava error callback that casts whatever it receives to Throwable and prints that
 * throwable's stack trace.
 */
package com.bravero.module.info.activity;

final class ChannelListErrorHandler implements rx.functions.Action1 {

    private static final ChannelListErrorHandler INSTANCE = new ChannelListErrorHandler();

    private ChannelListErrorHandler() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * An argument that is not a Throwable fails the cast with ClassCastException.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
