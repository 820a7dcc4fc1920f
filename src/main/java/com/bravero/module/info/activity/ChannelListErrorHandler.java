package com.bravero.module.info.activity;

/**
 * Holds no state, so a single instance is shared.
 */
final class ChannelListErrorHandler implements d.c.c_2 {

    private static final ChannelListErrorHandler INSTANCE = new ChannelListErrorHandler();

    private ChannelListErrorHandler() {}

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
