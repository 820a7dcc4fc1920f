package com.bravero.module.info.newsdetail;

/**
 * Passes the item on uncast, so any type is accepted; the activity is fixed at creation.
 */
final class InitViewConsumer3 implements d.c.c_2 {
    private final SwipeNewsDetailActivity activity;

    private InitViewConsumer3(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(SwipeNewsDetailActivity activity) {
        return new InitViewConsumer3(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity._lambda$initView$3(activity, o);
    }
}
