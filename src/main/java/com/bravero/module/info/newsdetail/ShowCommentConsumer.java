package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Bound to one activity and one presenter, which are passed ahead of the ShareInfo to
 * openAllComments, so a new instance is needed per presenter.
 */
final class ShowCommentConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;

    private ShowCommentConsumer(SwipeNewsDetailActivity activity, SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity, SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        return new ShowCommentConsumer(activity, presenter);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.openAllComments(activity, presenter, (ShareInfo) o);
    }
}
