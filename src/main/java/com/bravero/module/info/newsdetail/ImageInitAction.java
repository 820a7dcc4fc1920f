package com.bravero.module.info.newsdetail;

/**
 * Forwards any value, uncast, to _lambda$initView$6 with the captured activity.
 */
final class ImageInitAction implements d.c.c_2 {
    private final SwipeNewsDetailActivity activity;

    private ImageInitAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(SwipeNewsDetailActivity activity) {
        return new ImageInitAction(activity);
    }

    @Override
    public void call(Object p1) {
        SwipeNewsDetailActivity._lambda$initView$6(activity, p1);
    }
}
