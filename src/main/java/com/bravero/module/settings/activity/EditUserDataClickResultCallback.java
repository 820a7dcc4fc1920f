/*
 * RxJava callback that casts each emitted value to Boolean. It passes that value, with the
 * activity and text captured at creation, to EditUserDataActivity.onTextResult.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class EditUserDataClickResultCallback implements Action1 {

    private final EditUserDataActivity activity;
    private final String text;

    private EditUserDataClickResultCallback(EditUserDataActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Action1 create(EditUserDataActivity activity, String text) {
        return new EditUserDataClickResultCallback(activity, text);
    }

    @Override
    public void call(Object val) {
        // A non-Boolean, non-null value throws ClassCastException here, so the upstream step must
        // emit Booleans.
        EditUserDataActivity.onTextResult(activity, text, (Boolean) val);
    }
}
