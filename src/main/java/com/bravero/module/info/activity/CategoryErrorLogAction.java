/*
 * RxJava error callback that prints the stack trace of each Throwable it receives; create hands
 * out one shared instance.
 */
package com.bravero.module.info.activity;

final class CategoryErrorLogAction implements rx.functions.Action1 {
    private static final CategoryErrorLogAction INSTANCE = new CategoryErrorLogAction();

    private CategoryErrorLogAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
