package com.bravero.module.live.short_video_record;

import d.c.c_2;

final class RecorderStateAction implements c_2 {
    private final RecordFragment recorder;

    private RecorderStateAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static c_2 create(final RecordFragment recorder) {
        return new RecorderStateAction(recorder);
    }

    /**
     * Forwards the state unchanged; a non-Integer argument throws ClassCastException before
     * onRecorderState runs.
     */
    @Override public void call(final Object i) {
      RecordFragment.onRecorderState(recorder,(Integer)i);
    }
}
