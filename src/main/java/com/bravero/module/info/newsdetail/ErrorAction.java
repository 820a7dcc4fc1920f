package com.bravero.module.info.newsdetail;

/**
 * Stateless, shared error handler that forwards to _lambda$null$44.
 */
final class ErrorAction implements d.c.c_2 {
    private static final ErrorAction instance = new ErrorAction();

    private ErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        SwipeNewsDetailActivity._lambda$null$44((Throwable) p1);
    }
}
