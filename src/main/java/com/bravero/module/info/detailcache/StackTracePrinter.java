/*
 * Shared singleton callback that prints the stack trace of the Throwable it receives; it keeps no
 * state and rethrows nothing.
 */
package com.bravero.module.info.detailcache;

final class StackTracePrinter implements rx.functions.Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
