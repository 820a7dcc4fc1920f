package com.bravero.module.info.newsdetail;

/**
 * Holds the activity so the no-argument callback can forward it to
 * SwipeNewsDetailActivity.loadDetail.
 */
final class NewsDetailInitAction implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity activity;

    private NewsDetailInitAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity activity) {
        return new NewsDetailInitAction(activity);
    }

    @Override
    public void call() {
        SwipeNewsDetailActivity.loadDetail(activity);
    }
}
