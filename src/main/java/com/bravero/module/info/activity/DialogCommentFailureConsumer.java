package com.bravero.module.info.activity;

final class DialogCommentFailureConsumer implements d.c.c_2 {
    private static final DialogCommentFailureConsumer INSTANCE = new DialogCommentFailureConsumer();

    private DialogCommentFailureConsumer() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Calls the static handleFailure; the shared instance carries no activity.
        DialogCommentActivity.handleFailure((Throwable) o);
    }
}
