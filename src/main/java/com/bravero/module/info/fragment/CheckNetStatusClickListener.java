package com.bravero.module.info.fragment;

import android.view.View;

import d.c.b_2;

/**
 * Holds the callback given at creation and passes it, with the clicked view, to VideoFragment.
 */
final class CheckNetStatusClickListener implements View.OnClickListener {
    private final b_2 callback;

    private CheckNetStatusClickListener(b_2 callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(b_2 callback) {
        return new CheckNetStatusClickListener(callback);
    }

    @Override
    public void onClick(View view) {
        VideoFragment.onCheckNetStatus(this.callback, view);
    }

}
