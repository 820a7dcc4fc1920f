package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

import d.c.o;

/**
 * Shared stateless instance; the input must be a ModelBase or the cast throws.
 */
final class EditUserDataUpdateUserInfoMapper implements o {

    private static final EditUserDataUpdateUserInfoMapper INSTANCE = new EditUserDataUpdateUserInfoMapper();

    private EditUserDataUpdateUserInfoMapper() {}

    public static o get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object val) {
        return EditUserDataActivity.mapUserInfo((ModelBase) val);
    }
}
