package com.bravero.module.info.newsdetail;

/**
 * Needs no activity, so one shared instance; input must be a Throwable.
 */
final class IsCollectedErrorConsumer implements d.c.c_2 {
    private static final IsCollectedErrorConsumer INSTANCE = new IsCollectedErrorConsumer();

    private IsCollectedErrorConsumer() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity._lambda$isCollected$22((Throwable) o);
    }
}
