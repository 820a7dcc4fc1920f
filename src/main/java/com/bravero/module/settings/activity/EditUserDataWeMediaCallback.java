package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Passes the value to onWeMediaChannel without a cast, so no type is enforced here.
 */
final class EditUserDataWeMediaCallback implements c_2 {

    private final EditUserDataActivity activity;

    private EditUserDataWeMediaCallback(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static c_2 create(EditUserDataActivity activity) {
        return new EditUserDataWeMediaCallback(activity);
    }

    @Override
    public void call(Object val) {
        EditUserDataActivity.onWeMediaChannel(activity, val);
    }
}
