/*
 * RxJava Action1 bound to one TimeAccountInfoActivity. It passes that activity and each emitted
 * value to the static _lambda$getCheckingStatus$4.
 */
package com.bravero.module.settings.activity;

import com.bravero.module.settings.model.CheckingStatusResult;

import rx.functions.Action1;

final class TimeAccountInfoCheckingStatusAction implements Action1 {

    private final TimeAccountInfoActivity activity;

    private TimeAccountInfoCheckingStatusAction(TimeAccountInfoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(TimeAccountInfoActivity activity) {
        return new TimeAccountInfoCheckingStatusAction(activity);
    }

    /**
     * The value is cast to CheckingStatusResult, so any other type throws ClassCastException
     * before the activity method runs.
     */
    @Override
    public void call(Object object) {
        TimeAccountInfoActivity._lambda$getCheckingStatus$4(activity, (CheckingStatusResult) object);
    }
}
