/*
 * Shared error callback for prefetch subscriptions that only prints the throwable's stack trace,
 * so a failed prefetch saves nothing.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object err) {
        ((Throwable)err).printStackTrace();
    }
}
