/*
 * Click listener holding one LivePlayerActivity; each click forwards the activity and clicked view
 * to LivePlayerActivity.handleClick, with create() as the factory because the constructor is
 * private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class LivePlayerClickHandler implements View.OnClickListener {
    private final LivePlayerActivity activity;

    private LivePlayerClickHandler(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LivePlayerActivity activity) {
        return new LivePlayerClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        LivePlayerActivity.handleClick(activity, v);
    }
}
