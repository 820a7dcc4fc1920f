/*
 * Shared Rx error callback that prints the stack trace of the Throwable it gets.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Action1;

final class LoadStickStateErrorSubscriber implements Action1 {

    private static final LoadStickStateErrorSubscriber INSTANCE = new LoadStickStateErrorSubscriber();
    private LoadStickStateErrorSubscriber() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; nothing is retried and no one else is told.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
