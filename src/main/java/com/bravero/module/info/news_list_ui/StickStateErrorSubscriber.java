/*
 * Shared Rx error callback that prints the Throwable's stack trace.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Action1;

final class StickStateErrorSubscriber implements Action1 {
    private static final StickStateErrorSubscriber INSTANCE = new StickStateErrorSubscriber();

    private StickStateErrorSubscriber() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; the stream's error is not passed on.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
