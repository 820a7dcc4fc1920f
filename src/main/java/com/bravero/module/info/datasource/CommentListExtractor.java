/*
 * Stateless shared function that casts its input to CommentData and returns getComments(), moving
 * the stream from the response object to its comments.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.CommentData;

import rx.functions.Func1;

final class CommentListExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((CommentData)o).getComments();
    }

    private CommentListExtractor(){}

    private static final CommentListExtractor INSTANCE = new CommentListExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
