/*
 * Wraps SwipeNewsDetailActivity.showCommentCount as an RxJava Action1 whose per-call input is a
 * CommentData. The activity and content string stay fixed from create.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.model.CommentData;

/**
 * Delivers CommentData to showCommentCount with the activity and content string fixed at
 * creation.
 */
final class CommentListAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;
    private final String content;

    private CommentListAction(SwipeNewsDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity, String content) {
        return new CommentListAction(activity, content);
    }

    @Override
    public void call(Object p1) {
        // Arguments go in the order activity, captured content, then the emitted value cast to
        // CommentData. Any other type throws ClassCastException before the helper runs.
        SwipeNewsDetailActivity.showCommentCount(activity, content, (CommentData) p1);
    }
}
