/*
 * Rx action that casts each emitted value to Boolean and reports it to
 * WeMediaChannelActivity.onSubscribeWeMediaChannelResult, along with the bound activity and
 * channel name.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class SubscribeWeMediaChannelResultAction implements Action1 {

    private final WeMediaChannelActivity activity;
    /**
     * Fixed when the action is created and sent unchanged with every emission.
     */
    private final String channelName;

    private SubscribeWeMediaChannelResultAction(WeMediaChannelActivity activity, String channelName){
        this.activity = activity;
        this.channelName = channelName;
    }

    public static Action1 create(WeMediaChannelActivity activity, String channelName){
        return new SubscribeWeMediaChannelResultAction(activity, channelName);
    }

    @Override
    public void call(Object arg) {
        // An emission that is not a Boolean throws ClassCastException here.
        WeMediaChannelActivity.onSubscribeWeMediaChannelResult(activity, channelName, (Boolean) arg);
    }
}
