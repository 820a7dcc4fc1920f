package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Shared stateless instance; the input must be a Throwable or the cast fails.
 */
final class EditUserDataWeMediaErrorAction implements c_2 {

    private static final EditUserDataWeMediaErrorAction INSTANCE = new EditUserDataWeMediaErrorAction();

    private EditUserDataWeMediaErrorAction() {
    }

    public static c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object err) {
        EditUserDataActivity.onWeMediaChannelError((Throwable) err);
    }
}
