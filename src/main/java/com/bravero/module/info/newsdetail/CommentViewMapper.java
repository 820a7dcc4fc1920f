/*
 * Stateless shared mapper that casts its input to SwipeNewsDetailActivity.NewsDetailPresenter and
 * emits that presenter's share info; any other input fails the cast.
 */
package com.bravero.module.info.newsdetail;

final class CommentViewMapper implements rx.functions.Func1 {
    private static final CommentViewMapper INSTANCE = new CommentViewMapper();

    private CommentViewMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) o).getShareInfo();
    }
}
