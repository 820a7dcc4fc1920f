/*
 * Reply callback bound to one activity, presenter and comment; each emitted ShareInfo is passed,
 * together with those three, to SwipeNewsDetailActivity.replyToComment.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

import common.utils.model.Comment;

final class ShowCommentConsumer2 implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;
    /**
     * The comment being answered; it is fixed at creation, so each comment needs its own instance
     * from create.
     */
    private final Comment comment;

    private ShowCommentConsumer2(SwipeNewsDetailActivity activity, SwipeNewsDetailActivity.NewsDetailPresenter presenter, Comment comment) {
        this.activity = activity;
        this.presenter = presenter;
        this.comment = comment;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity, SwipeNewsDetailActivity.NewsDetailPresenter presenter, Comment comment) {
        return new ShowCommentConsumer2(activity, presenter, comment);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.replyToComment(activity, presenter, comment, (ShareInfo) o);
    }
}
