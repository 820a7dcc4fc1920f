/*
 * Routes adapter actions for one comment row to handleItemLongClick on the CommentDetailActivity$1
 * object held by this delegate, passing the context, position and view object through unchanged.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.Comment;

final class CommentDetailItemLongClickListener implements ActionDelegate {
    private final CommentDetailActivity$1 activity;

    private CommentDetailItemLongClickListener(CommentDetailActivity$1 activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new delegate bound to the object given.
     */
    public static ActionDelegate create(CommentDetailActivity$1 activity) {
        return new CommentDetailItemLongClickListener(activity);
    }

    @Override
    public void onAction(Context context, int i, Object o, ViewObject v) {
        // The item is cast to Comment, so other types throw ClassCastException.
        activity.handleItemLongClick(context, i, (Comment) o, v);
    }
}
