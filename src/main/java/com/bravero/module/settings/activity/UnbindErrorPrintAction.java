/*
 * Stateless Action1 that prints the stack trace of a received Throwable. One instance is shared
 * through getInstance.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class UnbindErrorPrintAction implements Action1 {

    private static final UnbindErrorPrintAction INSTANCE = new UnbindErrorPrintAction();

    private UnbindErrorPrintAction() {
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
