/*
 * Single shared instance that turns a SwipeNewsDetailActivity.NewsDetailPresenter into its share
 * info via getShareInfo(); input of any other type fails the cast.
 */
package com.bravero.module.info.newsdetail;

final class CommentViewMapper3 implements rx.functions.Func1 {
    private static final CommentViewMapper3 INSTANCE = new CommentViewMapper3();

    private CommentViewMapper3() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) o).getShareInfo();
    }
}
