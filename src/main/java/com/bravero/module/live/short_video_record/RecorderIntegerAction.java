/*
 * Action1 that casts each emitted item to Integer and forwards it, with the fragment captured by
 * create, to the static RecordFragment.onRecorderInteger.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action1;

final class RecorderIntegerAction implements Action1 {
    private final RecordFragment recorder;

    private RecorderIntegerAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static Action1 create(final RecordFragment recorder) {
        return new RecorderIntegerAction(recorder);
    }

    @Override public void call(final Object i) {
      RecordFragment.onRecorderInteger(recorder,(Integer)i);
    }
}
