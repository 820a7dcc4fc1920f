package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * One instance per activity, because onIsCollectedResult receives that activity along with the
 * ModelBase result.
 */
final class IsCollectedSuccessConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private IsCollectedSuccessConsumer(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new IsCollectedSuccessConsumer(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onIsCollectedResult(activity, (ModelBase) o);
    }
}
