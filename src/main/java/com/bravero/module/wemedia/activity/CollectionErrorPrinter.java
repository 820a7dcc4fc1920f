/*
 * Shared rx Action1 error callback that prints the stack trace of the received Throwable and does
 * nothing else.
 */
package com.bravero.module.wemedia.activity;

final class CollectionErrorPrinter implements rx.functions.Action1 {
    /**
     * Stateless, so one eagerly built instance serves every subscription.
     */
    private static final CollectionErrorPrinter INSTANCE =
            new CollectionErrorPrinter();

    private CollectionErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
