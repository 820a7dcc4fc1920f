/*
 * Adapts a list action callback to CommentStreamAdapter.handlePlusNumAction and keeps the owning
 * adapter so the static handler knows which adapter to act on. The model is cast to Comment, so
 * this delegate works only for comment items.
 */
package com.bravero.module.info.newsdetail;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.Comment;

final class CommentClickListener implements ActionDelegate {
    private final CommentStreamAdapter owner;

    private CommentClickListener(CommentStreamAdapter owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(CommentStreamAdapter owner) {
        return new CommentClickListener(owner);
    }

    @Override
    public void onAction(Context context, int position, Object model, ViewObject parent) {
        // Context, position and parent are passed through unchanged, and only the model is
        // narrowed to Comment.
        CommentStreamAdapter.handlePlusNumAction(owner, context, position, (Comment) model, parent);
    }
}
