package com.bravero.module.info.activity;

/**
 * No activity is bound. The error is cast to Throwable and handed to a static handler.
 */
final class CommentDetailErrorAction implements d.c.c_2 {
    private static final d.c.c_2 instance = new CommentDetailErrorAction();
    private CommentDetailErrorAction() {}
    public static d.c.c_2 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) { CommentDetailActivity.onCommentRequestError((Throwable) error); }
}
