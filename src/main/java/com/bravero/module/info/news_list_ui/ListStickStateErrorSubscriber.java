/*
 * Shared Rx error callback that prints the stack trace of the Throwable it gets.
 */
package com.bravero.module.info.news_list_ui;

import rx.functions.Action1;

final class ListStickStateErrorSubscriber implements Action1 {
    private static final ListStickStateErrorSubscriber INSTANCE = new ListStickStateErrorSubscriber();

    private ListStickStateErrorSubscriber() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; the failure is not passed on to any other handler.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
