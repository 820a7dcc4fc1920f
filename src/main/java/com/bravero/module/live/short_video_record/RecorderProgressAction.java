/*
 * Action1 that forwards each item, with the fragment captured by create, to the static
 * RecordFragment.onRecorderProgress. Despite the parameter name it casts to Integer, so Long ticks
 * must first go through LongToIntFunc.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action1;

final class RecorderProgressAction implements Action1 {
    private final RecordFragment recorder;

    private RecorderProgressAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static Action1 create(final RecordFragment recorder) {
        return new RecorderProgressAction(recorder);
    }

    @Override public void call(final Object aLong) {
      RecordFragment.onRecorderProgress(recorder,(Integer)aLong);
    }
}
