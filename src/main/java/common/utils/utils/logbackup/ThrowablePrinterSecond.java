/*
 * Error handler for subscribeViewObjectShown; it casts its argument to Throwable and prints the
 * stack trace.
 */
package common.utils.utils.logbackup;

import rx.functions.Action1;

final class ThrowablePrinterSecond implements Action1 {

    private final static ThrowablePrinterSecond INSTANCE = new ThrowablePrinterSecond();

    private ThrowablePrinterSecond() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        ((Throwable) data).printStackTrace();
    }
}
