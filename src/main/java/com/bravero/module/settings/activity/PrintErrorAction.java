/*
 * Shared, stateless RxJava error callback that casts each error to Throwable and prints its stack
 * trace to standard error.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {

    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
