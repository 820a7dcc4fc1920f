package com.bravero.module.info.newsdetail;

/**
 * Needs no activity, so one shared instance passes every Throwable to _lambda$doLike$13.
 */
final class LikeErrorConsumer implements d.c.c_2 {
    private static final LikeErrorConsumer INSTANCE = new LikeErrorConsumer();

    private LikeErrorConsumer() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity._lambda$doLike$13((Throwable) o);
    }
}
