package com.bravero.module.info.newsdetail;

import common.utils.model.Comment;

/**
 * Defers handling of one comment: the activity and comment are fixed at creation and forwarded to
 * onCommentPosted when call() runs.
 */
final class EventMainThreadAction implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity activity;
    private final Comment comment;

    private EventMainThreadAction(SwipeNewsDetailActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity activity, Comment comment) {
        return new EventMainThreadAction(activity, comment);
    }

    @Override
    public void call() {
        SwipeNewsDetailActivity.onCommentPosted(activity, comment);
    }
}
