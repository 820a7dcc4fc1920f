/*
 * Shared, stateless error consumer that prints each received Throwable's stack trace; a
 * non-Throwable argument throws ClassCastException instead.
 */
package com.bravero.host.btime.activity;

final class ErrorLogAction implements rx.functions.Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static rx.functions.Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
