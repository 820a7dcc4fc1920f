package com.bravero.module.info.activity;

final class CategoryErrorLogAction implements d.c.c_2 {
    private static final CategoryErrorLogAction INSTANCE = new CategoryErrorLogAction();

    private CategoryErrorLogAction() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    /**
     * Only logs the error; null input throws NullPointerException.
     */
    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
