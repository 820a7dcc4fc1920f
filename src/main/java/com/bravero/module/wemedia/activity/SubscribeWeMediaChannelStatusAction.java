/*
 * Rx action that casts each emitted value to Boolean and passes it to
 * WeMediaChannelActivity.onSubscribeWeMediaChannelStatus, along with the activity and channel name
 * captured at creation. It mirrors SubscribeWeMediaChannelResultAction except for the handler it
 * calls.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class SubscribeWeMediaChannelStatusAction implements Action1{

    private final WeMediaChannelActivity activity;
    private final String channelName;

    private SubscribeWeMediaChannelStatusAction(WeMediaChannelActivity activity, String channelName){
        this.activity = activity;
        this.channelName = channelName;
    }

    public static Action1 create(WeMediaChannelActivity activity, String channelName){
        return new SubscribeWeMediaChannelStatusAction(activity, channelName);
    }

    @Override
    public void call(Object arg) {
        WeMediaChannelActivity.onSubscribeWeMediaChannelStatus(activity, channelName, (Boolean) arg);
    }
}
