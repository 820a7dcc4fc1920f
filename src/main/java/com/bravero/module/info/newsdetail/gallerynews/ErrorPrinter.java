/*
 * A shared RxJava error callback that prints the stack trace of any error reaching a subscription
 * and does nothing else with it.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import rx.functions.Action1;

final class ErrorPrinter implements Action1<Throwable> {
    private static final ErrorPrinter instance = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
