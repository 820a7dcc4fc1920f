/*
 * Shared, stateless Rx error callback that casts each emitted value to Throwable and prints its
 * stack trace, nothing more.
 */
package com.bravero.module.info.activity;

final class LoadErrorLogAction implements rx.functions.Action1 {
    private static final rx.functions.Action1 instance = new LoadErrorLogAction();
    private LoadErrorLogAction() {}
    public static rx.functions.Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
