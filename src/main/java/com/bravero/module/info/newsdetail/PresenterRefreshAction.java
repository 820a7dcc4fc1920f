package com.bravero.module.info.newsdetail;

/**
 * No-argument action that calls refresh() on the presenter captured at creation.
 */
final class PresenterRefreshAction implements d.c.b_2 {
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;

    private PresenterRefreshAction(SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static d.c.b_2 create(SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        return new PresenterRefreshAction(presenter);
    }

    @Override
    public void a() {
        presenter.refresh();
    }
}
