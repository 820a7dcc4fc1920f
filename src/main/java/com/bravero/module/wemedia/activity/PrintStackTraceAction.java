/*
 * Shared Rx error action that casts the emitted value to Throwable and prints its stack trace to
 * standard error, with no further handling.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {

    private static final PrintStackTraceAction instance = new PrintStackTraceAction();

    private PrintStackTraceAction(){ }

    public static Action1 getInstance(){
        return instance;
    }

    @Override
    public void call(Object arg) {
        ((Throwable) arg).printStackTrace();
    }
}
