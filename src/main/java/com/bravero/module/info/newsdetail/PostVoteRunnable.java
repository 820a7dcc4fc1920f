/*
 * Wraps SwipeNewsDetailActivity.deliverVoteResult as an RxJava Action0 rather than a
 * java.lang.Runnable. The activity and model are both fixed by create, so every call makes the
 * same invocation.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * No-argument action that runs deliverVoteResult with the activity and ModelBase captured at
 * creation.
 */
final class PostVoteRunnable implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity activity;
    private final ModelBase modelBase;

    private PostVoteRunnable(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        this.activity = activity;
        this.modelBase = modelBase;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity activity, ModelBase modelBase) {
        return new PostVoteRunnable(activity, modelBase);
    }

    @Override
    public void call() {
        // Both captured values are forwarded exactly as create received them, null included.
        SwipeNewsDetailActivity.deliverVoteResult(activity, modelBase);
    }
}
