package com.bravero.module.live.live_room;

final class InfoStreamFragmentFactoryFour implements rx.functions.Func0 {
    private static final InfoStreamFragmentFactoryFour INSTANCE = new InfoStreamFragmentFactoryFour();

    private InfoStreamFragmentFactoryFour() {
    }

    public static rx.functions.Func0 getInstance() {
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
