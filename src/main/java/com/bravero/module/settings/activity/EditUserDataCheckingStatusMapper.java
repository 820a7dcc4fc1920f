package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Shared stateless instance; the input must be a ModelBase or the cast throws.
 */
final class EditUserDataCheckingStatusMapper implements o {

    private static final EditUserDataCheckingStatusMapper INSTANCE = new EditUserDataCheckingStatusMapper();

    private EditUserDataCheckingStatusMapper() {}

    public static o get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object mb) {
        return EditUserDataActivity.mapCheckingStatus((ModelBase) mb);
    }
}
