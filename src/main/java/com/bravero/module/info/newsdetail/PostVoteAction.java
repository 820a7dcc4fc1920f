/*
 * Wraps SwipeNewsDetailActivity.onPostVoteResult as an RxJava Action1 that keeps one activity and
 * takes each emitted result as a ModelBase.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Hands each ModelBase result to onPostVoteResult for the captured activity.
 */
final class PostVoteAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private PostVoteAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new PostVoteAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Values that are not a ModelBase throw ClassCastException here, while a null result
        // passes the cast and reaches onPostVoteResult.
        SwipeNewsDetailActivity.onPostVoteResult(activity, (ModelBase) p1);
    }
}
