/*
 * Filter predicate for the comment chain that passes a CommentResult only when both the result and
 * its comment list are non-null, so later steps can call size() and get() without null checks.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.CommentResult;

final class CommentResultFilter implements rx.functions.Func1 {
    private final static CommentResultFilter INSTANCE = new CommentResultFilter();

    private CommentResultFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        CommentResult result = (CommentResult) object;

        return result != null && result.getComments() != null;
    }
}
