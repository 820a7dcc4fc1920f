/*
 * Singleton error callback with no state that hands any failure from the comment-sending stream to
 * the static SendCommentActivity.onSendError.
 */
package com.bravero.module.info.newsdetail;

final class SendCommentErrorAction implements rx.functions.Action1<Throwable> {
    private static final SendCommentErrorAction INSTANCE = new SendCommentErrorAction();

    private SendCommentErrorAction() {
    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        SendCommentActivity.onSendError(throwable);
    }
}
