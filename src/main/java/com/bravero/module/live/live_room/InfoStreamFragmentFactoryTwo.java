package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactoryTwo implements d.c.n {
    private static final InfoStreamFragmentFactoryTwo INSTANCE = new InfoStreamFragmentFactoryTwo();

    private InfoStreamFragmentFactoryTwo() {
    }

    public static d.c.n getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the same output as the other info stream factories: a new InfoStreamFragment per call.
     */
    @Override
    public Object call() {
        return new InfoStreamFragment();
    }
}
