/*
 * Click listener bound to one IPublishVideoActivity that forwards each click, with its view, to
 * the activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PublishVideoClickListener implements android.view.View.OnClickListener {
    private final IPublishVideoActivity activity;

    private PublishVideoClickListener(IPublishVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IPublishVideoActivity activity) {
        return new PublishVideoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // No filtering happens here; every click reaches the activity unchanged.
        activity.onClick(v);
    }
}
