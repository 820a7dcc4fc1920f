/*
 * Receives a CommentResult that CommentResultFilter has already passed, so its comment list is
 * non-null, and returns that list for CommentPairMapper to wrap.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.CommentResult;

final class CommentListExtractor implements rx.functions.Func1 {
    private final static CommentListExtractor INSTANCE = new CommentListExtractor();

    private CommentListExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        CommentResult result = (CommentResult) object;

        return result.getComments();
    }
}
