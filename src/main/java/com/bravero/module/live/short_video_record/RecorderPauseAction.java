/*
 * Action0 that, each time it is called, invokes the static RecordFragment.onRecorderPause on the
 * fragment captured by create; it takes no arguments.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action0;

final class RecorderPauseAction implements Action0 {
    private final RecordFragment recorder;

    private RecorderPauseAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static Action0 create(final RecordFragment recorder) {
        return new RecorderPauseAction(recorder);
    }

    @Override public void call() {
      RecordFragment.onRecorderPause(recorder);
    }
}
