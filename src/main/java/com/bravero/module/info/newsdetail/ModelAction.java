/*
 * Wraps SwipeNewsDetailActivity.showVoteResult as an RxJava Action1 that keeps one activity and
 * takes each emitted value as a ModelBase.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Hands each ModelBase to showVoteResult for the captured activity.
 */
final class ModelAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private ModelAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new ModelAction(activity);
    }

    @Override
    public void call(Object p1) {
        // A value that is not a ModelBase throws ClassCastException here, while null passes the
        // cast and reaches showVoteResult.
        SwipeNewsDetailActivity.showVoteResult(activity, (ModelBase) p1);
    }
}
