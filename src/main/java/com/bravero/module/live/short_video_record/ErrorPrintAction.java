package com.bravero.module.live.short_video_record;

import d.c.c_2;

final class ErrorPrintAction implements c_2 {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Only prints the stack trace; the error is neither rethrown nor otherwise handled.
     */
    @Override public void call(final Object throwable) {
      ((Throwable)throwable).printStackTrace();
    }
}
