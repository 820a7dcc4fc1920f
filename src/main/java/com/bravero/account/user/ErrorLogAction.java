/*
 * Rx error callback that prints the received Throwable's stack trace; UserSession uses it as the
 * error handler of the background user-info refresh.
 */
package com.bravero.account.user;

final class ErrorLogAction implements rx.functions.Action1{
    private static final ErrorLogAction instance = new ErrorLogAction();
    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    private ErrorLogAction() {
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
