/*
 * Click listener that passes each click and its View to the static
 * RecordFragment.onRecorderActionClick. It also passes the fragment captured by create, so one
 * static handler can serve any fragment instance.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class RecorderActionClickListener implements View.OnClickListener {
    private final RecordFragment recorder;

    private RecorderActionClickListener(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static View.OnClickListener create(final RecordFragment recorder) {
        return new RecorderActionClickListener(recorder);
    }

    @Override public void onClick(final View view) {
      RecordFragment.onRecorderActionClick(recorder,view);
    }
}
