package com.bravero.module.info.activity;

final class DialogCommentErrorHandler implements d.c.c_2 {
    private static final DialogCommentErrorHandler INSTANCE = new DialogCommentErrorHandler();

    private DialogCommentErrorHandler() {
    }

    public static d.c.c_2 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Calls the static handleError, which is separate from handleModelError; no activity is
        // held.
        DialogCommentActivity.handleError((Throwable) o);
    }
}
