package com.bravero.module.live.short_video_record;

import d.c.c_2;

final class RecorderVoidAction implements c_2 {
    private final RecordFragment recorder;

    private RecorderVoidAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static c_2 create(final RecordFragment recorder) {
        return new RecorderVoidAction(recorder);
    }

    /**
     * The cast to Void succeeds only for null, so any other argument throws.
     */
    @Override public void call(final Object aVoid) {
      RecordFragment.onRecorderVoid(recorder,(Void)aVoid);
    }
}
