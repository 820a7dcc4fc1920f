/*
 * Shared stateless Action1 that casts each received value to Integer and passes it to
 * VideoPlayNewsViewObject._lambda$initAction$14.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

final class InitIntegerAction14Handler implements rx.functions.Action1 {
    private static final InitIntegerAction14Handler INSTANCE = new InitIntegerAction14Handler();

    private InitIntegerAction14Handler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        // A non-Integer value throws ClassCastException here; a null is passed on as null.
        VideoPlayNewsViewObject._lambda$initAction$14((Integer) object);
    }
}
