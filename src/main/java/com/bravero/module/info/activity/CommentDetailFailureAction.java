package com.bravero.module.info.activity;

/**
 * No activity is bound. The error is cast to Throwable before the static handler runs.
 */
final class CommentDetailFailureAction implements d.c.c_2 {
    private static final d.c.c_2 instance = new CommentDetailFailureAction();
    private CommentDetailFailureAction() {}
    public static d.c.c_2 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) { CommentDetailActivity.onUpdateRequestError((Throwable) error); }
}
