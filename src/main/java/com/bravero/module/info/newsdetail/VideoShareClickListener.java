/*
 * Adapts the static CommentListFragment.onEmptyViewClick into an Android View.OnClickListener
 * bound to one fragment.
 */
package com.bravero.module.info.newsdetail;

import android.view.View;

/**
 * Routes the clicked view to CommentListFragment.onEmptyViewClick for the owning fragment.
 */
final class VideoShareClickListener implements View.OnClickListener {
    private final CommentListFragment owner;

    private VideoShareClickListener(CommentListFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CommentListFragment owner) {
        return new VideoShareClickListener(owner);
    }

    @Override
    public void onClick(View p1) {
        // The clicked view is passed as the second argument, after the fragment captured by
        // create.
        CommentListFragment.onEmptyViewClick(owner, p1);
    }
}
