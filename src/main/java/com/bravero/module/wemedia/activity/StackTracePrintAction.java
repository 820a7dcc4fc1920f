/*
 * Shared, stateless Rx error callback that prints each received Throwable's stack trace to
 * standard error.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class StackTracePrintAction implements Action1 {
    /**
     * One instance serves every caller because the action keeps no state.
     */
    private final static StackTracePrintAction INSTANCE = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object e) {
        ((Throwable) e).printStackTrace();
    }
}
