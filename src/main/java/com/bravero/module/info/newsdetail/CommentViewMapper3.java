package com.bravero.module.info.newsdetail;

/**
 * Same mapping as CommentViewMapper: takes a NewsDetailPresenter and returns its getShareInfo
 * result.
 */
final class CommentViewMapper3 implements d.c.o {
    private static final CommentViewMapper3 INSTANCE = new CommentViewMapper3();

    private CommentViewMapper3() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) o).getShareInfo();
    }
}
