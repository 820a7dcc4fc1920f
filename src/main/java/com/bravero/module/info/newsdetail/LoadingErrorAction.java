/*
 * Shared error callback with no state that prints the stack trace when the subscription showing
 * the loading layout fails; getInstance always returns the same instance.
 */
package com.bravero.module.info.newsdetail;

final class LoadingErrorAction implements rx.functions.Action1<Throwable> {
    private static final LoadingErrorAction INSTANCE = new LoadingErrorAction();

    private LoadingErrorAction() {

    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
