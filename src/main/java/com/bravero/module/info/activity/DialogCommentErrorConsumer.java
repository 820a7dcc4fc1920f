package com.bravero.module.info.activity;

final class DialogCommentErrorConsumer implements d.c.c_2 {
    private static final DialogCommentErrorConsumer INSTANCE = new DialogCommentErrorConsumer();

    private DialogCommentErrorConsumer() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Calls the static handleModelError, so no activity is held and one instance suffices.
        DialogCommentActivity.handleModelError((Throwable) o);
    }
}
