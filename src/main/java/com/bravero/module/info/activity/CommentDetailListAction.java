/*
 * Rx callback that casts each emitted value to ModelBase and passes it, with the activity captured
 * at creation, to CommentDetailActivity.onCommentListLoaded for that activity.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentDetailListAction implements rx.functions.Action1 {
    private final CommentDetailActivity activity;
    private CommentDetailListAction(CommentDetailActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(CommentDetailActivity activity) {
        return new CommentDetailListAction(activity);
    }
    @Override
    public void call(Object list) { CommentDetailActivity.onCommentListLoaded(activity, (ModelBase) list);}
}
