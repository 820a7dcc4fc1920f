/*
 * Adapts an rx Action0 into a view click listener that passes each click, with the clicked view
 * and the action, to MyLiveDeviceFragment.checkNetStatusClick.
 */
package com.bravero.module.live.fragment;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final rx.functions.Action0 action;

    private BackClickListener(rx.functions.Action0 action) {
        this.action = action;
    }

    public static View.OnClickListener create(rx.functions.Action0 action) {
        return new BackClickListener(action);
    }

    @Override
    public void onClick(View view) {
        MyLiveDeviceFragment.checkNetStatusClick(action, view);
    }
}
