/*
 * RxJava callback that casts each emitted value to CheckingStatusResult. It hands that value, with
 * the captured activity, to EditUserDataActivity.onCheckingStatus.
 */
package com.bravero.module.settings.activity;

import com.bravero.module.settings.model.CheckingStatusResult;

import rx.functions.Action1;

final class EditUserDataCheckingStatusCallback implements Action1 {

    private final EditUserDataActivity activity;

    private EditUserDataCheckingStatusCallback(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditUserDataActivity activity) {
        return new EditUserDataCheckingStatusCallback(activity);
    }

    @Override
    public void call(Object res) {
        // Anything other than a CheckingStatusResult or null throws ClassCastException here,
        // before the handler runs.
        EditUserDataActivity.onCheckingStatus(activity, (CheckingStatusResult) res);
    }
}
