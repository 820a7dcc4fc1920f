package com.bravero.module.live.short_video_record;

import d.c.b_2;

final class RecorderResumeAction implements b_2 {
    private final RecordFragment recorder;

    private RecorderResumeAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static b_2 create(final RecordFragment recorder) {
        return new RecorderResumeAction(recorder);
    }

    /**
     * Calls onRecorderResume on the captured fragment, which stays strongly held for this action's
     * lifetime.
     */
    @Override public void a() {
      RecordFragment.onRecorderResume(recorder);
    }
}
