/*
 * Stateless RxJava mapping step that converts each ModelBase response through
 * EditUserDataActivity.mapCheckingStatus. Since it keeps no state, get returns a single shared
 * instance for every use.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class EditUserDataCheckingStatusMapper implements Func1 {

    private static final EditUserDataCheckingStatusMapper INSTANCE = new EditUserDataCheckingStatusMapper();

    private EditUserDataCheckingStatusMapper() {}

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object mb) {
        return EditUserDataActivity.mapCheckingStatus((ModelBase) mb);
    }
}
