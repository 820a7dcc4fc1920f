/*
 * rx Action1 that passes a clear-all response, cast to ModelBase, with the captured
 * MyMessageActivity to the static onClearAllResult.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

final class MessageClearAction implements rx.functions.Action1 {
    private final MyMessageActivity activity;

    private MessageClearAction(MyMessageActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MyMessageActivity activity) {
        return new MessageClearAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase throws ClassCastException.
        MyMessageActivity.onClearAllResult(activity, (ModelBase) o);
    }
}
