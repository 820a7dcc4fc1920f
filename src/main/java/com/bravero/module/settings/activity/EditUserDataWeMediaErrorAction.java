/*
 * Shared, stateless RxJava error callback that casts each error to Throwable. It passes the error
 * to the static EditUserDataActivity.onWeMediaChannelError, which needs no activity instance.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class EditUserDataWeMediaErrorAction implements Action1 {

    private static final EditUserDataWeMediaErrorAction INSTANCE = new EditUserDataWeMediaErrorAction();

    private EditUserDataWeMediaErrorAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object err) {
        EditUserDataActivity.onWeMediaChannelError((Throwable) err);
    }
}
