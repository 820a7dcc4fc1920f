/*
 * Rx callback that casts each emitted value to ModelBase and passes it, with the activity captured
 * at creation, to CommentDetailActivity.onUpdatedLoaded for that activity.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentDetailUpdateAction implements rx.functions.Action1 {
    private final CommentDetailActivity activity;
    private CommentDetailUpdateAction(CommentDetailActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(CommentDetailActivity activity) {
        return new CommentDetailUpdateAction(activity);
    }
    @Override
    public void call(Object refresh) { CommentDetailActivity.onUpdatedLoaded(activity, (ModelBase) refresh); }
}
