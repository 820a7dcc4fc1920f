package com.bravero.module.live.live_room;

final class ChannelIndexSecondAction implements d.c.c_2 {
    private final ChannelFragment fragment;

    private ChannelIndexSecondAction(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static d.c.c_2 create(ChannelFragment fragment) {
        return new ChannelIndexSecondAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // Same cast rule as ChannelIndexAction, but the index goes to a different fragment method.
        ChannelFragment.access$10600(this.fragment, (Integer) obj);
    }
}
