/*
 * RxJava consumer that passes each emitted ModelBase to onModelLoaded on the DialogActivity it
 * holds.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogActivityModelConsumer implements rx.functions.Action1 {
    private final DialogActivity activity;

    private DialogActivityModelConsumer(DialogActivity activity) {
        this.activity = activity;
    }

    /**
     * A new consumer per call, each bound to its own activity.
     */
    public static rx.functions.Action1 create(DialogActivity activity) {
        return new DialogActivityModelConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onModelLoaded((ModelBase) o);
    }
}
