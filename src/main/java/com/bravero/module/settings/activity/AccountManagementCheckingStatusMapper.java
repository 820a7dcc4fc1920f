package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import d.c.o;

/**
 * Shared stateless instance. It returns whatever _lambda$getCheckingStatus$3 yields, and any
 * argument that is not a common.utils.model.ModelBase fails the cast.
 */
final class AccountManagementCheckingStatusMapper implements o {

    private static final AccountManagementCheckingStatusMapper INSTANCE = new AccountManagementCheckingStatusMapper();

    private AccountManagementCheckingStatusMapper() {
    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return AccountManagementActivity._lambda$getCheckingStatus$3((ModelBase) object);
    }
}
