package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Stateless singleton. The cast to Throwable throws ClassCastException for any other type before
 * the activity method runs.
 */
final class AccountManagementWeMediaErrorAction implements c_2 {

    private static final AccountManagementWeMediaErrorAction INSTANCE = new AccountManagementWeMediaErrorAction();

    private AccountManagementWeMediaErrorAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$updateWeMediaChannel$2((Throwable) object);
    }
}
