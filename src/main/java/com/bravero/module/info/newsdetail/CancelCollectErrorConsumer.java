/*
 * Error callback for the cancel-collect request. It casts each emitted error to Throwable and
 * hands it to SwipeNewsDetailActivity.onCancelCollectError, and it holds no state, so one instance
 * is shared.
 */
package com.bravero.module.info.newsdetail;

final class CancelCollectErrorConsumer implements rx.functions.Action1 {
    private static final CancelCollectErrorConsumer INSTANCE = new CancelCollectErrorConsumer();

    private CancelCollectErrorConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onCancelCollectError((Throwable) o);
    }
}
