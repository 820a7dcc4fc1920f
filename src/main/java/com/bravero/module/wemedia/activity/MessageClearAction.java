package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

/**
 * Passes the clear-all result to MyMessageActivity.handleClearAll. Arguments that are not
 * ModelBase throw ClassCastException.
 */
final class MessageClearAction implements d.c.c_2 {
    private final MyMessageActivity activity;

    private MessageClearAction(MyMessageActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(MyMessageActivity activity) {
        return new MessageClearAction(activity);
    }

    @Override
    public void call(Object o) {
        MyMessageActivity.handleClearAll(activity, (ModelBase) o);
    }
}
