package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by _lambda$doFeedback$39.
 */
final class FeedbackMapper implements rx.functions.Func1 {
    private static final FeedbackMapper INSTANCE = new FeedbackMapper();

    private FeedbackMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity._lambda$doFeedback$39((ShareInfo) o);
    }
}
