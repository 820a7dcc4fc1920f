/*
 * Adapts the recycler adapter's item callback to the comment list host: each onAction casts the
 * entity to Comment and passes it, with context, position and view, to the static
 * handleItemAction.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.Comment;

final class AllCommentItemHandler implements ActionDelegate {
    private final AllCommentActivity.CommentListHost owner;
    private AllCommentItemHandler(AllCommentActivity.CommentListHost ref) { owner = ref; }
    public static ActionDelegate create(AllCommentActivity.CommentListHost owner) {
        return new AllCommentItemHandler(owner);
    }
    @Override
    public void onAction(Context context, int position, Object entity, ViewObject view) {
        // The host is fixed at creation, and the cast fails with ClassCastException for any
        // non-Comment entity.
        AllCommentActivity.CommentListHost.handleItemAction(owner, context, position, (Comment) entity, view);
    }
}
