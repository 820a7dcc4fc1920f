/*
 * Receives an error as an RxJava Action1 and prints its stack trace. A single stateless instance
 * is shared, and getInstance returns it on every call.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class AccountCheckingErrorPrintAction implements Action1 {

    private static final AccountCheckingErrorPrintAction INSTANCE = new AccountCheckingErrorPrintAction();

    private AccountCheckingErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * The argument is cast to Throwable, so any other type throws ClassCastException.
     */
    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
