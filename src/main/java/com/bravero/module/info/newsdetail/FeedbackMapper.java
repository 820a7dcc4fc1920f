package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by hasShareInfoForFeedback.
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
        return SwipeNewsDetailActivity.hasShareInfoForFeedback((ShareInfo) o);
    }
}
