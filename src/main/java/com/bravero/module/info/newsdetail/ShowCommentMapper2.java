package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by hasShareInfoForReply.
 */
final class ShowCommentMapper2 implements rx.functions.Func1 {
    private static final ShowCommentMapper2 INSTANCE = new ShowCommentMapper2();

    private ShowCommentMapper2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.hasShareInfoForReply((ShareInfo) o);
    }
}
