/*
 * Touch listener that passes the View and MotionEvent to the static RecordFragment.onRecorderTouch
 * and returns its result unchanged. A true result tells Android the event was consumed.
 */
package com.bravero.module.live.short_video_record;

import android.view.MotionEvent;
import android.view.View;

final class RecorderTouchListener implements View.OnTouchListener {
    private final RecordFragment recorder;

    private RecorderTouchListener(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static View.OnTouchListener create(final RecordFragment recorder) {
        return new RecorderTouchListener(recorder);
    }

    @Override public boolean onTouch(final View view, final MotionEvent motionEvent) {
      return RecordFragment.onRecorderTouch(recorder,view, motionEvent);
    }
}
