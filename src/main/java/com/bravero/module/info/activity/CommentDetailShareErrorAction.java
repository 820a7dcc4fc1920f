package com.bravero.module.info.activity;

/**
 * No activity is bound. The error must be a Throwable for onShareError.
 */
final class CommentDetailShareErrorAction implements d.c.c_2 {
    private static final d.c.c_2 instance = new CommentDetailShareErrorAction();
    private CommentDetailShareErrorAction() {}
    public static d.c.c_2 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) { CommentDetailActivity.onShareError((Throwable) error); }
}
