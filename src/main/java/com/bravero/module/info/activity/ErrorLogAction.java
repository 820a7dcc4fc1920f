/*
 * Shared, stateless Rx error callback that casts each emitted value to Throwable and prints its
 * stack trace.
 */
package com.bravero.module.info.activity;

final class ErrorLogAction implements rx.functions.Action1 {
    private static final rx.functions.Action1 instance = new ErrorLogAction();
    private ErrorLogAction() {}
    public static rx.functions.Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
