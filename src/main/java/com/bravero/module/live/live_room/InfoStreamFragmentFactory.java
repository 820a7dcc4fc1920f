package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactory implements d.c.n {
    private static final InfoStreamFragmentFactory INSTANCE = new InfoStreamFragmentFactory();

    private InfoStreamFragmentFactory() {
    }

    public static d.c.n getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new InfoStreamFragment on each call. Its arguments are not set here.
     */
    @Override
    public Object call() {
        return new InfoStreamFragment();
    }
}
