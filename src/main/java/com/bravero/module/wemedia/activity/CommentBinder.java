/*
 * Adapts the list library's ActionDelegate callback to the static CommentListHandler.handleAction.
 * It puts the captured handler first and casts the payload to Comment.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.Comment;

final class CommentBinder implements ActionDelegate {
    private final MyCommentActivity.CommentListHandler owner;

    private CommentBinder(MyCommentActivity.CommentListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyCommentActivity.CommentListHandler owner) {
        return new CommentBinder(owner);
    }

    @Override
    public void onAction(Context context, int i, Object o, ViewObject viewObject) {
        // The action code i and the ViewObject pass through unchanged, and only the payload is
        // cast, so a payload that is not a Comment throws ClassCastException.
        MyCommentActivity.CommentListHandler.handleAction(owner, context, i, (Comment) o, viewObject);
    }
}
