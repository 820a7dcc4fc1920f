/*
 * Shared stateless Func0 that returns a new ChannelFragment on every call.
 */
package com.bravero.module.live.live_room;

final class ChannelViewFactory implements rx.functions.Func0 {
    private static final ChannelViewFactory INSTANCE = new ChannelViewFactory();

    private ChannelViewFactory() {
    }

    public static rx.functions.Func0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return new ChannelFragment();
    }
}
