/*
 * Action1 that casts each emitted item to Integer and forwards it, with the fragment captured by
 * create, to the static RecordFragment.onRecorderState.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action1;

final class RecorderStateAction implements Action1 {
    private final RecordFragment recorder;

    private RecorderStateAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static Action1 create(final RecordFragment recorder) {
        return new RecorderStateAction(recorder);
    }

    @Override public void call(final Object i) {
      RecordFragment.onRecorderState(recorder,(Integer)i);
    }
}
