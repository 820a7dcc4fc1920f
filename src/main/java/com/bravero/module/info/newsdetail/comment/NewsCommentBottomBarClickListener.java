/*
 * Click handler that captures an activity together with one Comment when created, so a later click
 * still refers to that comment; the click passes the activity, the comment and the view to
 * CommentBottomBarLayout.access$11000.
 */
package com.bravero.module.info.newsdetail.comment;

import android.view.View;

import common.utils.model.Comment;

final class NewsCommentBottomBarClickListener implements View.OnClickListener {
    private final NewsCommentActivity activity;

    private final Comment comment;

    private NewsCommentBottomBarClickListener(NewsCommentActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    public static View.OnClickListener create(NewsCommentActivity activity, Comment comment) {
        return new NewsCommentBottomBarClickListener(activity, comment);
    }

    @Override
    public void onClick(View view) {
        CommentBottomBarLayout.access$11000(activity, comment, view);
    }
}
