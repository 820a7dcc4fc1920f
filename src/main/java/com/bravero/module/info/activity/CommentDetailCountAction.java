/*
 * Rx callback that casts each emitted value to Integer and passes it, with the activity captured
 * at creation, to CommentDetailActivity.onCommentCount.
 */
package com.bravero.module.info.activity;

final class CommentDetailCountAction implements rx.functions.Action1 {
    private final CommentDetailActivity activity;
    private CommentDetailCountAction(CommentDetailActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(CommentDetailActivity activity) {
        return new CommentDetailCountAction(activity);
    }
    @Override
    public void call(Object number) { CommentDetailActivity.onCommentCount(activity, (Integer) number); }
}
