/*
 * RxJava callback that casts each emitted item to String and passes it, with the captured
 * activity, to NewsCommentActivity.access$10500; an item that is not a String throws
 * ClassCastException.
 */
package com.bravero.module.info.newsdetail.comment;

final class NewsCommentStringAction implements rx.functions.Action1 {
    private final NewsCommentActivity activity;

    private NewsCommentStringAction(NewsCommentActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(NewsCommentActivity activity) {
        return new NewsCommentStringAction(activity);
    }

    @Override
    public void call(Object s) {
        NewsCommentActivity.access$10500(activity, (String) s);
    }
}
