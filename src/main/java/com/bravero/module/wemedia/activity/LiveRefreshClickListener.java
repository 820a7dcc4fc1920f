/*
 * Click listener that sends each click, with the captured MyLiveActivity and the clicked view, to
 * the static MyLiveActivity.handleRefreshClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class LiveRefreshClickListener implements View.OnClickListener {
    private final MyLiveActivity activity;

    private LiveRefreshClickListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyLiveActivity activity) {
        return new LiveRefreshClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Every click is forwarded; there is no filtering by view.
        MyLiveActivity.handleRefreshClick(activity, view);
    }
}
