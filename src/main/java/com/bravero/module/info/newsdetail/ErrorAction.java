/*
 * Holds one shared RxJava Action1 that routes a stream's error to
 * SwipeNewsDetailActivity.printError.
 */
package com.bravero.module.info.newsdetail;

/**
 * Stateless, shared error handler that forwards to printError.
 */
final class ErrorAction implements rx.functions.Action1 {
    private static final ErrorAction instance = new ErrorAction();

    private ErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        // The input must be a Throwable or null, or the cast throws ClassCastException.
        SwipeNewsDetailActivity.printError((Throwable) p1);
    }
}
