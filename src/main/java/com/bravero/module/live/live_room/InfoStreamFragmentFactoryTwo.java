package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactoryTwo implements rx.functions.Func0 {
    private static final InfoStreamFragmentFactoryTwo INSTANCE = new InfoStreamFragmentFactoryTwo();

    private InfoStreamFragmentFactoryTwo() {
    }

    public static rx.functions.Func0 getInstance() {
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
