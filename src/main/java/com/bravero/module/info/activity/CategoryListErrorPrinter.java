package com.bravero.module.info.activity;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class CategoryListErrorPrinter implements d.c.c_2 {

    private static final CategoryListErrorPrinter INSTANCE = new CategoryListErrorPrinter();

    private CategoryListErrorPrinter() {}

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Only prints the stack trace; the error is not rethrown.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
