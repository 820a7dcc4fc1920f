/*
 * RxJava Action1 holding one AddTopicActivity; call() casts its argument to Throwable and passes
 * it with the activity to AddTopicActivity.onTopicsLoadFailed, so other argument types throw
 * ClassCastException.
 */
package com.bravero.module.live.activity;

final class AddTopicErrorAction implements rx.functions.Action1 {
    private final AddTopicActivity activity;

    private AddTopicErrorAction(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddTopicActivity activity) {
        return new AddTopicErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        AddTopicActivity.onTopicsLoadFailed(activity, (Throwable) p1);
    }
}
