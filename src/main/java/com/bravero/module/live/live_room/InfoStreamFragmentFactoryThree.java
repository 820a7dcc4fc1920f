package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactoryThree implements rx.functions.Func0 {
    private static final InfoStreamFragmentFactoryThree INSTANCE = new InfoStreamFragmentFactoryThree();

    private InfoStreamFragmentFactoryThree() {
    }

    public static rx.functions.Func0 getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new InfoStreamFragment with no arguments on each call, like the sibling factories.
     */
    @Override
    public Object call() {
        return new InfoStreamFragment();
    }
}
