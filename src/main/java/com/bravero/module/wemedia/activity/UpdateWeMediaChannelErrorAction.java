/*
 * Rx error callback bound to one WeMediaChannelActivity; each emitted Throwable goes to
 * WeMediaChannelActivity.onUpdateWeMediaChannelError together with that activity.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class UpdateWeMediaChannelErrorAction implements Action1{

    private final WeMediaChannelActivity activity;

    private UpdateWeMediaChannelErrorAction(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static Action1 create(WeMediaChannelActivity activity){
        return new UpdateWeMediaChannelErrorAction(activity);
    }

    @Override
    public void call(Object arg) {
        WeMediaChannelActivity.onUpdateWeMediaChannelError(activity, (Throwable) arg);
    }
}
