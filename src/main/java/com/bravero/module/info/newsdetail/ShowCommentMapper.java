package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by _lambda$doShowComment$32.
 */
final class ShowCommentMapper implements d.c.o {
    private static final ShowCommentMapper INSTANCE = new ShowCommentMapper();

    private ShowCommentMapper() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity._lambda$doShowComment$32((ShareInfo) o);
    }
}
