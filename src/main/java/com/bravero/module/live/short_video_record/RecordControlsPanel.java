package com.bravero.module.live.short_video_record;

import android.view.View;

import com.bravero.module.live.R;

/**
 * The panel over a recorded short video: record again, or go on to publish it.
 */
class RecordControlsPanel {
    private final RecordFragment fragment;
    private final View panel;

    RecordControlsPanel(RecordFragment fragment, View panel) {
        this.fragment = fragment;
        this.panel = panel;
        panel.findViewById(R.id.btn_record_again).setOnClickListener(FirstRecordClickListener.create(this));
        panel.findViewById(R.id.btn_record_next).setOnClickListener(SecondRecordClickListener.create(this));
    }

    void setVisible(boolean visible) {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // "Record again": the recorded video is dropped.
    static void onFirstClick(RecordControlsPanel panel, View view) {
        RecordFragment.onRecorderSecondaryClick(panel.fragment, view);
    }

    // "Next": the publish panel.
    static void onSecondClick(RecordControlsPanel panel, View view) {
        RecordFragment.onControlClick(panel.fragment, view);
    }
}
