/*
 * A shared long-click listener that reports every long click as not handled, so the view's default
 * long-press handling still runs.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import android.view.View;

final class EmptyLongClickListener implements View.OnLongClickListener {
    private static final EmptyLongClickListener instance = new EmptyLongClickListener();

    private EmptyLongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return instance;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
