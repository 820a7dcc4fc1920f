/*
 * One shared Rx action that prints the stack trace of an emitted Throwable; it behaves the same as
 * PrintStackTraceAction.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class PrintStackTraceErrorAction implements Action1 {

    private static final PrintStackTraceErrorAction instance = new PrintStackTraceErrorAction();

    private PrintStackTraceErrorAction(){ }

    public static Action1 getInstance(){
        return instance;
    }

    @Override
    public void call(Object arg) {
        ((Throwable) arg).printStackTrace();
    }

}
