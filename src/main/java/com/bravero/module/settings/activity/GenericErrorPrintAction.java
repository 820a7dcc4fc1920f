/*
 * Prints the stack trace of an error passed in as an RxJava Action1 argument. The single shared
 * instance holds no state.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class GenericErrorPrintAction implements Action1 {

    private static final GenericErrorPrintAction INSTANCE = new GenericErrorPrintAction();

    private GenericErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * The cast fails with ClassCastException for any non-Throwable value.
     */
    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
