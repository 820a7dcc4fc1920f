package com.bravero.module.info.newsdetail;

/**
 * Shared instance, since the handler needs no activity; input must be a Throwable.
 */
final class CollectErrorConsumer implements d.c.c_2 {
    private static final CollectErrorConsumer INSTANCE = new CollectErrorConsumer();

    private CollectErrorConsumer() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity._lambda$doCollect$16((Throwable) o);
    }
}
