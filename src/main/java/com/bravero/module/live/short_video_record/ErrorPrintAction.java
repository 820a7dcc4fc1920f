/*
 * Singleton RxJava Action1 that prints the stack trace of each error it receives; the argument is
 * cast to Throwable, so any other type throws ClassCastException.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(final Object throwable) {
      ((Throwable)throwable).printStackTrace();
    }
}
