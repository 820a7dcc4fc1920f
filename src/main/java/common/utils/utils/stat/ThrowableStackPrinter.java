/*
 * Shared error callback for each single stats upload request; it casts the value to Throwable and
 * prints its stack trace.
 */
package common.utils.utils.stat;

import rx.functions.Action1;

/**
 * print stack trace
 */
final class ThrowableStackPrinter implements Action1 {

    private ThrowableStackPrinter() {
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private static final ThrowableStackPrinter INSTANCE = new ThrowableStackPrinter();
}
