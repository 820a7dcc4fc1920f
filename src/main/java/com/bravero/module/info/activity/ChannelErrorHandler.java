package com.bravero.module.info.activity;

/**
 * Holds no state, so a single instance is shared.
 */
final class ChannelErrorHandler implements d.c.c_2 {

    private static final ChannelErrorHandler INSTANCE = new ChannelErrorHandler();

    private ChannelErrorHandler() {}

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Only prints the stack trace; nothing is rethrown.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
