package com.bravero.module.info.activity;

/**
 * Holds no state, so one shared instance is enough.
 */
final class ChannelListErrorPrinter implements d.c.c_2 {

    private static final ChannelListErrorPrinter INSTANCE = new ChannelListErrorPrinter();

    private ChannelListErrorPrinter() {}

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
