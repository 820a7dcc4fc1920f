package com.bravero.module.info.activity;

/**
 * Holds no state, so a single instance is shared.
 */
final class ChannelListErrorLogger implements d.c.c_2 {

    private static final ChannelListErrorLogger INSTANCE = new ChannelListErrorLogger();

    private ChannelListErrorLogger() {}

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Only prints the stack trace; the error is not rethrown.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
