/*
 * Stateless RxJava mapping step that casts each value to ModelBase and returns what
 * EditUserDataActivity.mapUserInfo makes of it. get returns one shared instance.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class EditUserDataUpdateUserInfoMapper implements Func1 {

    private static final EditUserDataUpdateUserInfoMapper INSTANCE = new EditUserDataUpdateUserInfoMapper();

    private EditUserDataUpdateUserInfoMapper() {}

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object val) {
        return EditUserDataActivity.mapUserInfo((ModelBase) val);
    }
}
