/*
 * Error callback at the end of the stats batching chain; it casts the value to Throwable and
 * prints its stack trace.
 */
package common.utils.utils.stat;

import rx.functions.Action1;

final class ThrowableStackPrinterAction implements Action1 {
    private ThrowableStackPrinterAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }

    private static final ThrowableStackPrinterAction INSTANCE = new ThrowableStackPrinterAction();
}
