package com.bravero.module.info.newsdetail;

/**
 * Needs no activity, so one shared instance passes every Throwable to onLikeError.
 */
final class LikeErrorConsumer implements rx.functions.Action1 {
    private static final LikeErrorConsumer INSTANCE = new LikeErrorConsumer();

    private LikeErrorConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onLikeError((Throwable) o);
    }
}
