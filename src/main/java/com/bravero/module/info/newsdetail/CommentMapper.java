package com.bravero.module.info.newsdetail;

import com.bravero.module.info.model.CommentData;

/**
 * Maps CommentData through hasCommentData. It holds no state, so one instance is
 * reused.
 */
final class CommentMapper implements rx.functions.Func1 {
    private static final CommentMapper instance = new CommentMapper();

    private CommentMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return SwipeNewsDetailActivity.hasCommentData((CommentData) p1);
    }
}
