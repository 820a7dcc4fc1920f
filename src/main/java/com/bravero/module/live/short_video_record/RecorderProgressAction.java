package com.bravero.module.live.short_video_record;

import d.c.c_2;

final class RecorderProgressAction implements c_2 {
    private final RecordFragment recorder;

    private RecorderProgressAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static c_2 create(final RecordFragment recorder) {
        return new RecorderProgressAction(recorder);
    }

    @Override public void call(final Object aLong) {
      // Expects an Integer; a Long or other boxed type throws ClassCastException instead of being
      // converted.
      RecordFragment.onRecorderProgress(recorder,(Integer)aLong);
    }
}
