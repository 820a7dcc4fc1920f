/*
 * Rx callback that casts each emitted value to ModelBase and passes it, with the activity captured
 * at creation, to CommentDetailActivity.onCommentModelLoaded for that activity.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentDetailModelAction implements rx.functions.Action1 {
    private final CommentDetailActivity activity;
    private CommentDetailModelAction(CommentDetailActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(CommentDetailActivity activity) {
        return new CommentDetailModelAction(activity);
    }
    @Override
    public void call(Object model) { CommentDetailActivity.onCommentModelLoaded(activity, (ModelBase) model); }
}
