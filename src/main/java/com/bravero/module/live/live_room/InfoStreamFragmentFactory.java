package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactory implements rx.functions.Func0 {
    private static final InfoStreamFragmentFactory INSTANCE = new InfoStreamFragmentFactory();

    private InfoStreamFragmentFactory() {
    }

    public static rx.functions.Func0 getInstance() {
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
