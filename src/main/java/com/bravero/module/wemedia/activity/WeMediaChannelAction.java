/*
 * Rx success callback that casts each emitted value to WeMediaChannel and passes it, with the
 * bound activity, to WeMediaChannelActivity.onGetWeMediaChannelDetailSuccess.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.user.WeMediaChannel;

import rx.functions.Action1;

final class WeMediaChannelAction implements Action1{

    private final WeMediaChannelActivity activity;

    private WeMediaChannelAction(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static Action1 create(WeMediaChannelActivity activity){
        return new WeMediaChannelAction(activity);
    }

    @Override
    public void call(Object arg) {
        WeMediaChannelActivity.onGetWeMediaChannelDetailSuccess(activity, (WeMediaChannel) arg);
    }
}
