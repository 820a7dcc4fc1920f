package common.utils.utils.stat;

import d.c.c_2;

/**
 * print stack trace
 */
final class ThrowableStackPrinter implements c_2 {

    private ThrowableStackPrinter() {
    }

    /**
     * Failed batch uploads end here; the argument must be a Throwable.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    private static final ThrowableStackPrinter INSTANCE = new ThrowableStackPrinter();
}
