/*
 * Wraps the static SwipeNewsDetailActivity.onFeedbackResult as an RxJava Action1. The feedback
 * text and presenter are fixed by create, and each emitted Boolean completes the call.
 */
package com.bravero.module.info.newsdetail;

/**
 * Takes a Boolean outcome and hands it to onFeedbackResult with the captured feedback text
 * and presenter.
 */
final class FeedbackResultAction implements rx.functions.Action1 {
    private final String feedbackContent;
    private final SwipeNewsDetailActivity.NewsDetailPresenter presenter;

    private FeedbackResultAction(String feedbackContent, SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        this.feedbackContent = feedbackContent;
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(String feedbackContent, SwipeNewsDetailActivity.NewsDetailPresenter presenter) {
        return new FeedbackResultAction(feedbackContent, presenter);
    }

    @Override
    public void call(Object p1) {
        // The Boolean is passed last. A value of any other type throws ClassCastException, while
        // null passes the cast and reaches onFeedbackResult.
        SwipeNewsDetailActivity.onFeedbackResult(feedbackContent, presenter, (Boolean) p1);
    }
}
