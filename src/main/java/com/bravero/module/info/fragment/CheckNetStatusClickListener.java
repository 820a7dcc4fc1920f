/*
 * Turns each click into a call to VideoFragment.onCheckNetStatus, passing the Action0 given to
 * create together with the clicked view; create makes a new listener for each callback.
 */
package com.bravero.module.info.fragment;

import android.view.View;

import rx.functions.Action0;

final class CheckNetStatusClickListener implements View.OnClickListener {
    private final Action0 callback;

    private CheckNetStatusClickListener(Action0 callback) {
        this.callback = callback;
    }

    public static View.OnClickListener create(Action0 callback) {
        return new CheckNetStatusClickListener(callback);
    }

    @Override
    public void onClick(View view) {
        VideoFragment.onCheckNetStatus(this.callback, view);
    }

}
