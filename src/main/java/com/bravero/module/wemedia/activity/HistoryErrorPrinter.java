/*
 * Shared rx Action1 error callback that only prints the stack trace of the received Throwable.
 */
package com.bravero.module.wemedia.activity;

final class HistoryErrorPrinter implements rx.functions.Action1 {
    /**
     * Holds no state, so a single eager instance is reused.
     */
    private static final HistoryErrorPrinter INSTANCE =
            new HistoryErrorPrinter();

    private HistoryErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
