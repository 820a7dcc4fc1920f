package common.utils.utils.logbackup;

import d.c.c_2;

/**
 * Casts its argument to Throwable and prints the stack trace. Any other argument throws
 * ClassCastException.
 */
final class ThrowablePrinter implements c_2 {

    private final static ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {

    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object data) {
        ((Throwable) data).printStackTrace();;
    }
}
