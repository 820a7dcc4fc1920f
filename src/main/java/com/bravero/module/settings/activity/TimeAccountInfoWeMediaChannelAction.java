/*
 * RxJava Action1 bound to one TimeAccountInfoActivity. It passes that activity and each emitted
 * value, uncast, to the static _lambda$updateWeMediaChannel$1.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class TimeAccountInfoWeMediaChannelAction implements Action1 {

    private final TimeAccountInfoActivity activity;

    private TimeAccountInfoWeMediaChannelAction(TimeAccountInfoActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(TimeAccountInfoActivity activity) {
        return new TimeAccountInfoWeMediaChannelAction(activity);
    }

    /**
     * With no cast, null or a value of any type reaches the activity method.
     */
    @Override
    public void call(Object object) {
        TimeAccountInfoActivity._lambda$updateWeMediaChannel$1(activity, object);
    }
}
