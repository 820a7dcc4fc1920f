/*
 * RxJava success callback bound to one AllCommentActivity that forwards each emitted ModelBase,
 * together with that activity, to the static AllCommentActivity.onCommentPosted.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentModelCallback implements rx.functions.Action1 {

    private final AllCommentActivity activity;

    private CommentModelCallback(AllCommentActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AllCommentActivity activity) {
        return new CommentModelCallback(activity);
    }

    @Override
    public void call(Object model) {
        // An item that is not a ModelBase throws ClassCastException.
        AllCommentActivity.onCommentPosted(activity, ((ModelBase) model));
    }
}
