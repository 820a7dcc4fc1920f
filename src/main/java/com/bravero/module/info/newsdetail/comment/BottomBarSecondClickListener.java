/*
 * A second click handler for the same layout type, built through create; each click hands the
 * layout and the clicked view to CommentBottomBarLayout.access$10900.
 */
package com.bravero.module.info.newsdetail.comment;

import android.view.View;

final class BottomBarSecondClickListener implements View.OnClickListener {
    private final CommentBottomBarLayout layout;

    private BottomBarSecondClickListener(CommentBottomBarLayout layout) {
        this.layout = layout;
    }

    public static View.OnClickListener create(CommentBottomBarLayout layout) {
        return new BottomBarSecondClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        CommentBottomBarLayout.access$10900(layout, view);
    }
}
