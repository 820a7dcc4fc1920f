/*
 * Click handler for a CommentBottomBarLayout: it keeps the layout and, on each click, passes the
 * layout and the clicked view to CommentBottomBarLayout.access$10800.
 */
package com.bravero.module.info.newsdetail.comment;

import android.view.View;

final class BottomBarClickListener implements View.OnClickListener {
    private final CommentBottomBarLayout layout;

    private BottomBarClickListener(CommentBottomBarLayout layout) {
        this.layout = layout;
    }

    public static View.OnClickListener create(CommentBottomBarLayout layout) {
        return new BottomBarClickListener(layout);
    }

    @Override
    public void onClick(View view) {
        CommentBottomBarLayout.access$10800(layout, view);
    }
}
