/*
 * Shared Rx error callback that prints the stack trace of the Throwable it gets.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Action1;

final class DbStickStateErrorSubscriber implements Action1 {

    private static final DbStickStateErrorSubscriber INSTANCE = new DbStickStateErrorSubscriber();
    private DbStickStateErrorSubscriber() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; the error is not passed on, so the stream ends quietly.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
