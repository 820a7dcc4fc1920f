/*
 * Stateless Action0 kept as one shared instance; each call runs
 * VideoPlayNewsViewObject._lambda$initAction$13 with no arguments.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

final class InitAction13Handler implements rx.functions.Action0 {
    /**
     * Built once when the class loads, so getInstance always returns this same object.
     */
    private static final InitAction13Handler INSTANCE = new InitAction13Handler();

    private InitAction13Handler() {
    }

    public static rx.functions.Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        VideoPlayNewsViewObject._lambda$initAction$13();
    }
}
