package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Maps a ShareInfo to the result of sendFeedback, passing along the presenter and
 * feedback text captured at creation.
 */
final class FeedbackShareAction implements rx.functions.Func1 {
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;
    private final String feedbackContent;

    private FeedbackShareAction(SwipeNewsDetailActivity.NewsDetailPresenter presenter, String feedbackContent) {
        this.presenter = presenter;
        this.feedbackContent = feedbackContent;
    }

    public static rx.functions.Func1 create(SwipeNewsDetailActivity.NewsDetailPresenter presenter, String feedbackContent) {
        return new FeedbackShareAction(presenter, feedbackContent);
    }

    @Override
    public Object call(Object p1) {
        // A null input passes the cast and reaches the callee as null.
        return SwipeNewsDetailActivity.sendFeedback(presenter, feedbackContent, (ShareInfo) p1);
    }
}
