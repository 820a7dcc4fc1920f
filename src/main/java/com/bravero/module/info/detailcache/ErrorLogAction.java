package com.bravero.module.info.detailcache;

import d.c.c_2;

/**
 * Stateless shared instance. It only prints the stack trace, so prefetch failures have no other
 * effect.
 */
final class ErrorLogAction implements c_2 {

    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object err) {
        ((Throwable)err).printStackTrace();
    }
}
