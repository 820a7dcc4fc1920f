package com.bravero.module.live.live_room;

final class LiveStreamFragmentFactory implements d.c.n {
    private static final LiveStreamFragmentFactory INSTANCE = new LiveStreamFragmentFactory();

    private LiveStreamFragmentFactory() {
    }

    public static d.c.n getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new LiveVideoStreamFragment and leaves its arguments for the caller to set.
     */
    @Override
    public Object call() {
        return new LiveVideoStreamFragment();
    }
}
