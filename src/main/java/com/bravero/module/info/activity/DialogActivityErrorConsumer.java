package com.bravero.module.info.activity;

final class DialogActivityErrorConsumer implements d.c.c_2 {
    private final DialogActivity activity;

    private DialogActivityErrorConsumer(DialogActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(DialogActivity activity) {
        return new DialogActivityErrorConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
