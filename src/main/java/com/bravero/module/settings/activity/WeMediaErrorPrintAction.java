/*
 * Prints the stack trace of the Throwable handed to it as an RxJava error callback. It keeps no
 * state and is shared as one instance.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class WeMediaErrorPrintAction implements Action1 {

    private static final WeMediaErrorPrintAction INSTANCE = new WeMediaErrorPrintAction();

    private WeMediaErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Any other argument type throws ClassCastException.
     */
    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
