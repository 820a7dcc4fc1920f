package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

final class InitIntegerAction14Handler implements d.c.c_2 {
    private static final InitIntegerAction14Handler INSTANCE = new InitIntegerAction14Handler();

    private InitIntegerAction14Handler() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        // A non-Integer argument throws ClassCastException here; null passes through the cast.
        VideoPlayNewsViewObject._lambda$initAction$14((Integer) object);
    }
}
