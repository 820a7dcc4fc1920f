package com.bravero.module.info.newsdetail;

/**
 * Holds the activity so the no-argument callback can forward it to loadPagerDetail.
 */
final class ViewPagerInitAction implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity activity;

    private ViewPagerInitAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity activity) {
        return new ViewPagerInitAction(activity);
    }

    @Override
    public void call() {
        SwipeNewsDetailActivity.loadPagerDetail(activity);
    }
}
