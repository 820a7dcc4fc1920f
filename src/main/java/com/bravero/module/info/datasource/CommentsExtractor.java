/*
 * Stateless shared function that pulls the comment collection out of each CommentData element via
 * getComments(); other inputs fail the cast.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.CommentData;

import rx.functions.Func1;

final class CommentsExtractor implements Func1 {
    @Override
    public Object call(Object o) {
        return ((CommentData)o).getComments();
    }

    private CommentsExtractor(){}

    private static final CommentsExtractor INSTANCE = new CommentsExtractor();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
