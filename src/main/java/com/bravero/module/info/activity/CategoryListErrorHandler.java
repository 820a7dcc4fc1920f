package com.bravero.module.info.activity;

/**
 * Holds no state, so one shared instance is reused.
 */
final class CategoryListErrorHandler implements d.c.c_2 {

    private static final CategoryListErrorHandler INSTANCE = new CategoryListErrorHandler();

    private CategoryListErrorHandler() {}

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Only prints the stack trace; nothing is rethrown or shown to the user.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
