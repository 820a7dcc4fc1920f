package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import d.c.o;

/**
 * Unwraps a ModelBase to its getData() value. A null argument throws NullPointerException here.
 */
final class TimeAccountInfoDataMapper implements o {

    private static final TimeAccountInfoDataMapper INSTANCE = new TimeAccountInfoDataMapper();

    private TimeAccountInfoDataMapper() {
    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ((ModelBase) object).getData();
    }
}
