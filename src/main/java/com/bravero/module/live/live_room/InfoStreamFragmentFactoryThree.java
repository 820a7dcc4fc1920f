package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactoryThree implements d.c.n {
    private static final InfoStreamFragmentFactoryThree INSTANCE = new InfoStreamFragmentFactoryThree();

    private InfoStreamFragmentFactoryThree() {
    }

    public static d.c.n getInstance() {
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
