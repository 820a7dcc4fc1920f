package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Stateless, so one instance is shared. It only prints, and a null or non-Throwable argument
 * throws.
 */
final class AccountCheckingErrorPrintAction implements c_2 {

    private static final AccountCheckingErrorPrintAction INSTANCE = new AccountCheckingErrorPrintAction();

    private AccountCheckingErrorPrintAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
