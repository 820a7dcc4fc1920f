/*
 * Adapts the refresh method of the NewsDetailPresenter captured by create into an RxJava Action0.
 */
package com.bravero.module.info.newsdetail;

final class PresenterRefreshAction implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;

    private PresenterRefreshAction(SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        return new PresenterRefreshAction(presenter);
    }

    @Override
    public void call() {
        // A null presenter given to create shows up only here, as a NullPointerException on each
        // call.
        presenter.refresh();
    }
}
