/*
 * Shared error subscriber that only prints the Throwable's stack trace; it pairs with
 * EmptyModelAction for requests nobody waits on.
 */
package com.bravero.module.info.manager;

final class PrintErrorAction implements rx.functions.Action1 {

    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
