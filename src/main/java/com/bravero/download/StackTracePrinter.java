/*
 * Error callback for cancel's polling stream. It only prints the stack trace, so a polling failure
 * never changes the task's status.
 */
package com.bravero.download;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {

    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }
}
