/*
 * Rx error callback that casts the emitted value to Throwable and passes it, with the activity
 * bound at creation, to WeMediaChannelActivity.onGetWeMediaChannelDetailError.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class WeMediaChannelErrorAction implements Action1 {

    private final WeMediaChannelActivity activity;

    private WeMediaChannelErrorAction(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static Action1 create(WeMediaChannelActivity activity){
        return new WeMediaChannelErrorAction(activity);
    }

    @Override
    public void call(Object arg) {
        WeMediaChannelActivity.onGetWeMediaChannelDetailError(activity, (Throwable) arg);
    }
}
