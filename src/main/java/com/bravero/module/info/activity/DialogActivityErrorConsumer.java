/*
 * RxJava error callback that forwards each Throwable to onError on the DialogActivity given to
 * create; each create call builds a new consumer.
 */
package com.bravero.module.info.activity;

final class DialogActivityErrorConsumer implements rx.functions.Action1 {
    private final DialogActivity activity;

    private DialogActivityErrorConsumer(DialogActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(DialogActivity activity) {
        return new DialogActivityErrorConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
