package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

final class InitAction13Handler implements d.c.b_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final InitAction13Handler INSTANCE = new InitAction13Handler();

    private InitAction13Handler() {
    }

    public static d.c.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a() {
        VideoPlayNewsViewObject._lambda$initAction$13();
    }
}
