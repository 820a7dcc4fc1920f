package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import d.c.o;

/**
 * Unwraps a ModelBase to its getData() value. A null argument throws NullPointerException here.
 */
final class AccountManagementDataMapper implements o {

    private static final AccountManagementDataMapper INSTANCE = new AccountManagementDataMapper();

    private AccountManagementDataMapper() {
    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ((ModelBase) object).getData();
    }
}
