/*
 * Rx error callback that prints each emitted throwable's stack trace, exposed through a single
 * shared instance.
 */
package com.bravero.module.info.news_list_ui;

final class ThrowablePrintAction implements rx.functions.Action1 {
    private static final ThrowablePrintAction instance = new ThrowablePrintAction();

    private ThrowablePrintAction() {}

    public static rx.functions.Action1 getInstance() {return instance;}

    /**
     * The emitted object must be a Throwable, or the cast throws ClassCastException.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
