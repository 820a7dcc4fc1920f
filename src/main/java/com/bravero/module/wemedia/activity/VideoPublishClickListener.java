/*
 * Click listener that forwards each click, with the clicked view, to the onClick method of the
 * captured IPublishVideoActivity.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class VideoPublishClickListener implements View.OnClickListener {
    private final IPublishVideoActivity activity;

    private VideoPublishClickListener(IPublishVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IPublishVideoActivity activity) {
        return new VideoPublishClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // Every click is forwarded unchanged to the activity's onClick.
        activity.onClick(view);
    }
}
