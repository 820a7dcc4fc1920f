/*
 * RxJava Action1 holding one AddTopicActivity; call() casts its argument to LiveTopicResult and
 * passes it with the activity to AddTopicActivity.onTopicsLoaded, so any other argument type
 * throws ClassCastException.
 */
package com.bravero.module.live.activity;

import com.bravero.common.videosdk.model.LiveTopicResult;

final class AddTopicResultAction implements rx.functions.Action1 {
    private final AddTopicActivity activity;

    private AddTopicResultAction(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddTopicActivity activity) {
        return new AddTopicResultAction(activity);
    }

    @Override
    public void call(Object p1) {
        AddTopicActivity.onTopicsLoaded(activity, (LiveTopicResult) p1);
    }
}
