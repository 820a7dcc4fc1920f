package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

final class InitAction10Handler implements d.c.b_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final InitAction10Handler INSTANCE = new InitAction10Handler();

    private InitAction10Handler() {
    }

    public static d.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a() {
        VideoPlayNewsViewObject._lambda$initAction$10();
    }
}
