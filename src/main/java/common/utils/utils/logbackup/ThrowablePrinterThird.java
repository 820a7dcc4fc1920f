/*
 * Error handler for subscribeModelShown; it casts its argument to Throwable and prints the stack
 * trace.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ThrowablePrinterThird implements Action1 {

    private final static ThrowablePrinterThird INSTANCE = new ThrowablePrinterThird();

    private ThrowablePrinterThird() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
         ((Throwable)data).printStackTrace();
    }
}
