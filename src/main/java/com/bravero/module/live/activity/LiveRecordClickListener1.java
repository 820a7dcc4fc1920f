/*
 * Forwards clicks to LiveRecordActivity.handleViewClick1, so the handler receives the clicked view
 * along with the activity, text view and target view fixed when create was called.
 */
package com.bravero.module.live.activity;

import android.view.View;
import android.widget.TextView;

final class LiveRecordClickListener1 implements View.OnClickListener{
    private final LiveRecordActivity activity;

    private final TextView textView;
    private final View targetView;

    private LiveRecordClickListener1(LiveRecordActivity activity,TextView textView,View targetView) {
        this.activity = activity;
        this.textView = textView;
        this.targetView = targetView;
    }

    public static View.OnClickListener create(LiveRecordActivity activity,TextView textView,View targetView) {
        return new LiveRecordClickListener1(activity,textView,targetView);
    }

    @Override
    public void onClick(View v) {
        LiveRecordActivity.handleViewClick1(activity,textView,targetView,v);
    }
}
