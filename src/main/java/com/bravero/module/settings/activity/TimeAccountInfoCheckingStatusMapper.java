package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import d.c.o;

/**
 * Shared stateless instance. It returns whatever _lambda$getCheckingStatus$3 yields for the
 * ModelBase, and any other argument type fails at the cast.
 */
final class TimeAccountInfoCheckingStatusMapper implements o {

    private static final TimeAccountInfoCheckingStatusMapper INSTANCE = new TimeAccountInfoCheckingStatusMapper();

    private TimeAccountInfoCheckingStatusMapper() {
    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return TimeAccountInfoActivity._lambda$getCheckingStatus$3((ModelBase) object);
    }
}
