/*
 * Per-activity callback that passes each emitted item, uncast, together with the activity captured
 * at creation, to SwipeNewsDetailActivity.onWriteCommentClick; create returns a new instance each
 * time.
 */
package com.bravero.module.info.newsdetail;

final class InitViewConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private InitViewConsumer(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new InitViewConsumer(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onWriteCommentClick(activity, o);
    }
}
