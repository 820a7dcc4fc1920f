/*
 * Shared error callback that casts its input to Throwable and prints the stack trace. A
 * non-Throwable input throws ClassCastException instead.
 */
package com.bravero.module.info.detailcache;

final class LoadNewsErrorAction implements rx.functions.Action1 {
    private static final LoadNewsErrorAction INSTANCE = new LoadNewsErrorAction();

    private LoadNewsErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
