package com.bravero.module.info.activity;

final class DialogCommentCountConsumer implements d.c.c_2 {
    private final DialogCommentActivity activity;

    private DialogCommentCountConsumer(DialogCommentActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(DialogCommentActivity activity) {
        return new DialogCommentCountConsumer(activity);
    }

    @Override
    public void call(Object o) {
        // The count arrives boxed; a non-Integer value throws ClassCastException.
        activity.onCountUpdated((Integer) o);
    }
}
