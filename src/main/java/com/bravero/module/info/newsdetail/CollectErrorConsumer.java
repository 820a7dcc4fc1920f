/*
 * Shared, stateless error callback that casts each emitted error to Throwable and passes it to
 * SwipeNewsDetailActivity.onCollectError.
 */
package com.bravero.module.info.newsdetail;

final class CollectErrorConsumer implements rx.functions.Action1 {
    private static final CollectErrorConsumer INSTANCE = new CollectErrorConsumer();

    private CollectErrorConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onCollectError((Throwable) o);
    }
}
