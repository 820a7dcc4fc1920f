/*
 * Share callback that keeps the activity, log model, presenter and share type fixed at creation.
 * Once a ShareInfo is emitted, it passes all five values to
 * SwipeNewsDetailActivity.showShareWindow.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

import common.utils.model.LogShareModel;

final class ShareSuccessConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;
    private final LogShareModel model;
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;
    /**
     * Forwarded unchanged, so a new instance must be created for each share type.
     */
    private final int shareType;

    private ShareSuccessConsumer(SwipeNewsDetailActivity activity, LogShareModel model, SwipeNewsDetailActivity.NewsDetailPresenter presenter, int shareType) {
        this.activity = activity;
        this.model = model;
        this.presenter = presenter;
        this.shareType = shareType;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity, LogShareModel model, SwipeNewsDetailActivity.NewsDetailPresenter presenter, int shareType) {
        return new ShareSuccessConsumer(activity, model, presenter, shareType);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.showShareWindow(activity, model, presenter, shareType, (ShareInfo) o);
    }
}
