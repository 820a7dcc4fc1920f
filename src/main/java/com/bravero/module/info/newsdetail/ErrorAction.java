package com.bravero.module.info.newsdetail;

/**
 * Stateless, shared error handler that forwards to _lambda$null$44.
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
        SwipeNewsDetailActivity._lambda$null$44((Throwable) p1);
    }
}
