/*
 * Click listener that passes each click and its View to the static RecordFragment.onRecorderClick,
 * along with the fragment captured by create.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class RecorderClickListener implements View.OnClickListener {
    private final RecordFragment recorder;

    private RecorderClickListener(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static View.OnClickListener create(final RecordFragment recorder) {
        return new RecorderClickListener(recorder);
    }

    @Override public void onClick(final View view) {
      RecordFragment.onRecorderClick(recorder,view);
    }
}
