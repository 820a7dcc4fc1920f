package common.utils.utils.stat;

import d.c.c_2;

final class ThrowableStackPrinterAction implements c_2 {
    private ThrowableStackPrinterAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Passed last in StatBatcher's static chain; the argument must be a Throwable.
     */
    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }

    private static final ThrowableStackPrinterAction INSTANCE = new ThrowableStackPrinterAction();
}
