/*
 * RxJava callback that passes each emitted value, uncast, to EditUserDataActivity.onWeMediaChannel
 * with the activity captured by create. The handler decides what type it accepts.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class EditUserDataWeMediaCallback implements Action1 {

    private final EditUserDataActivity activity;

    private EditUserDataWeMediaCallback(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditUserDataActivity activity) {
        return new EditUserDataWeMediaCallback(activity);
    }

    @Override
    public void call(Object val) {
        EditUserDataActivity.onWeMediaChannel(activity, val);
    }
}
