package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactoryFour implements d.c.n {
    private static final InfoStreamFragmentFactoryFour INSTANCE = new InfoStreamFragmentFactoryFour();

    private InfoStreamFragmentFactoryFour() {
    }

    public static d.c.n getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a separate InfoStreamFragment instance every time it is called.
     */
    @Override
    public Object call() {
        return new InfoStreamFragment();
    }
}
