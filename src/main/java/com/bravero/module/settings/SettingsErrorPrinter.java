/*
 * Singleton error handler for the login-notify stream; it casts the error to Throwable and prints
 * its stack trace.
 */
package com.bravero.module.settings;

final class SettingsErrorPrinter implements rx.functions.Action1 {

    private static final SettingsErrorPrinter instance = new SettingsErrorPrinter();

    private SettingsErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
