/*
 * Adapts the recycler adapter's item callback to the comment list host: each onAction casts the
 * entity to Comment and hands it, with context, position and view, to the host's static
 * handleItemSubAction.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.Comment;

final class AllCommentItemActionHandler implements ActionDelegate {
    private final AllCommentActivity.CommentListHost owner;
    private AllCommentItemActionHandler(AllCommentActivity.CommentListHost ref) { owner = ref; }
    public static ActionDelegate create(AllCommentActivity.CommentListHost owner) {
        return new AllCommentItemActionHandler(owner);
    }
    @Override
    public void onAction(Context context, int position, Object entity, ViewObject view) {
        // The cast throws ClassCastException if this delegate is bound to an item whose entity is
        // not a Comment.
        AllCommentActivity.CommentListHost.handleItemSubAction(owner, context, position, (Comment) entity, view);
    }
}
