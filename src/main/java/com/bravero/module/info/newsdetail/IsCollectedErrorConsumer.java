/*
 * Shared, stateless error callback for the collected-status query that casts each error to
 * Throwable and passes it to SwipeNewsDetailActivity.onIsCollectedError.
 */
package com.bravero.module.info.newsdetail;

final class IsCollectedErrorConsumer implements rx.functions.Action1 {
    private static final IsCollectedErrorConsumer INSTANCE = new IsCollectedErrorConsumer();

    private IsCollectedErrorConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onIsCollectedError((Throwable) o);
    }
}
