package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by _lambda$doShowComment$34.
 */
final class ShowCommentMapper2 implements d.c.o {
    private static final ShowCommentMapper2 INSTANCE = new ShowCommentMapper2();

    private ShowCommentMapper2() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity._lambda$doShowComment$34((ShareInfo) o);
    }
}
