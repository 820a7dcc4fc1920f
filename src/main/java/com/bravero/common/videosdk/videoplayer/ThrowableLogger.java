package com.bravero.common.videosdk.videoplayer;

/**
 * Holds no state, so one instance is shared; the argument must be a Throwable.
 */
final class ThrowableLogger implements d.c.c_2 {
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
