package common.utils.utils.logbackup;

import d.c.c_2;

/**
 * Prints the stack trace of its argument, which must be a Throwable; used in subscribeModelShown.
 */
final class ThrowablePrinterThird implements c_2 {

    private final static ThrowablePrinterThird INSTANCE = new ThrowablePrinterThird();

    private ThrowablePrinterThird() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
         ((Throwable)data).printStackTrace();
    }
}
