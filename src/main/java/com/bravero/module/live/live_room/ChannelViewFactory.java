package com.bravero.module.live.live_room;

final class ChannelViewFactory implements d.c.n {
    private static final ChannelViewFactory INSTANCE = new ChannelViewFactory();

    private ChannelViewFactory() {
    }

    public static d.c.n getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new ChannelFragment on every call, never a cached one.
     */
    @Override
    public Object call() {
        return new ChannelFragment();
    }
}
