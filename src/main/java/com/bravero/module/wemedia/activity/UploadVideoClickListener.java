/*
 * Click listener bound to one MyUploadVideoActivity that sends each click, with its view, to the
 * static MyUploadVideoActivity.onUploadClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class UploadVideoClickListener implements android.view.View.OnClickListener {
    private final MyUploadVideoActivity activity;

    private UploadVideoClickListener(MyUploadVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyUploadVideoActivity activity) {
        return new UploadVideoClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity is passed explicitly because onUploadClick is static.
        MyUploadVideoActivity.onUploadClick(activity, v);
    }
}
