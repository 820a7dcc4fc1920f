package com.bravero.module.info.newsdetail;

/**
 * Stateless mapper from a NewsDetailPresenter to getResult(), shared as a single instance.
 */
final class PresenterResultMapper implements d.c.o {
    private static final PresenterResultMapper instance = new PresenterResultMapper();

    private PresenterResultMapper() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) p1).getResult();
    }
}
