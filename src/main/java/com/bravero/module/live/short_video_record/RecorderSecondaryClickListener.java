/*
 * Click listener that passes each click and its View to the static
 * RecordFragment.onRecorderSecondaryClick, along with the fragment instance captured by create.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class RecorderSecondaryClickListener implements View.OnClickListener {
    private final RecordFragment recorder;

    private RecorderSecondaryClickListener(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static View.OnClickListener create(final RecordFragment recorder) {
        return new RecorderSecondaryClickListener(recorder);
    }

    @Override public void onClick(final View view) {
      RecordFragment.onRecorderSecondaryClick(recorder,view);
    }
}
