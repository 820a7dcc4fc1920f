/*
 * Shared, stateless RxJava error callback that prints the stack trace of each error it receives.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class CheckingStatusErrorAction implements Action1 {

    private static final CheckingStatusErrorAction INSTANCE = new CheckingStatusErrorAction();

    private CheckingStatusErrorAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    /**
     * The cast assumes a Throwable, which is what an RxJava error callback is handed.
     */
    @Override
    public void call(Object err) {
        ((Throwable) err).printStackTrace();
    }
}
