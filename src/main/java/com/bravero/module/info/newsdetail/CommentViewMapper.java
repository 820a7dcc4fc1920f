package com.bravero.module.info.newsdetail;

/**
 * Input must be the activity's NewsDetailPresenter; the output is its getShareInfo result.
 */
final class CommentViewMapper implements d.c.o {
    private static final CommentViewMapper INSTANCE = new CommentViewMapper();

    private CommentViewMapper() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) o).getShareInfo();
    }
}
