/*
 * Shared error callback that prints the stack trace of each Throwable it receives. The error is
 * not rethrown or reported any other way.
 */
package com.bravero.module.info.newsdetail;

final class ThrowablePrintConsumer implements rx.functions.Action1 {
    private static final ThrowablePrintConsumer INSTANCE = new ThrowablePrintConsumer();

    private ThrowablePrintConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object e) {
        ((Throwable) e).printStackTrace();
    }
}
