package com.bravero.module.live.short_video_record;

import d.c.b_2;

/**
 * Takes no argument; running it calls onRecorderPause on the fragment captured at creation.
 */
final class RecorderPauseAction implements b_2 {
    private final RecordFragment recorder;

    private RecorderPauseAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static b_2 create(final RecordFragment recorder) {
        return new RecorderPauseAction(recorder);
    }

    @Override public void a() {
      RecordFragment.onRecorderPause(recorder);
    }
}
