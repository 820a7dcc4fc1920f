/*
 * Wraps SwipeNewsDetailActivity.reportSharePlatform as an RxJava Action1 that keeps one
 * NewsDetailPresenter and supplies each emitted String as the second argument.
 */
package com.bravero.module.info.newsdetail;

/**
 * Passes each String to reportSharePlatform together with the presenter captured at creation.
 */
final class CommentReplyAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;

    private CommentReplyAction(SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        return new CommentReplyAction(presenter);
    }

    @Override
    public void call(Object p1) {
        // A value that is neither a String nor null fails this cast with ClassCastException before
        // the helper runs.
        SwipeNewsDetailActivity.reportSharePlatform(presenter, (String) p1);
    }
}
