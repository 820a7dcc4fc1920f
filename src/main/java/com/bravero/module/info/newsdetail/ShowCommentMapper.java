package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by hasShareInfoForComments.
 */
final class ShowCommentMapper implements rx.functions.Func1 {
    private static final ShowCommentMapper INSTANCE = new ShowCommentMapper();

    private ShowCommentMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.hasShareInfoForComments((ShareInfo) o);
    }
}
