/*
 * Shared mapper with no state: it casts its input to SwipeNewsDetailActivity.NewsDetailPresenter
 * and returns getShareInfo(), and a non-presenter input fails the cast.
 */
package com.bravero.module.info.newsdetail;

final class CommentViewMapper2 implements rx.functions.Func1 {
    private static final CommentViewMapper2 INSTANCE = new CommentViewMapper2();

    private CommentViewMapper2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) o).getShareInfo();
    }
}
