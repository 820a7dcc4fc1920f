package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.CommentResult;

final class CommentListExtractor implements d.c.o {
    private final static CommentListExtractor INSTANCE = new CommentListExtractor();

    private CommentListExtractor() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        CommentResult result = (CommentResult) object;

        // Returns getComments() unfiltered; CommentPairMapper then wraps it as a List.
        return result.getComments();
    }
}
