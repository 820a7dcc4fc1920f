/*
 * Stateless Action1 that prints the stack trace of the Throwable it receives. getInstance returns
 * the same instance each call.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class CheckingStatusErrorPrintAction implements Action1 {

    private static final CheckingStatusErrorPrintAction INSTANCE = new CheckingStatusErrorPrintAction();

    private CheckingStatusErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * A non-Throwable argument throws ClassCastException.
     */
    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
