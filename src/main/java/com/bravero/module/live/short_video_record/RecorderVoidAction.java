/*
 * Action1 that casts each emitted item to Void and forwards it to the static
 * RecordFragment.onRecorderVoid; the item carries no data beyond the signal itself.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action1;

final class RecorderVoidAction implements Action1 {
    private final RecordFragment recorder;

    private RecorderVoidAction(final RecordFragment recorder) {
        this.recorder = recorder;
    }

    public static Action1 create(final RecordFragment recorder) {
        return new RecorderVoidAction(recorder);
    }

    @Override public void call(final Object aVoid) {
      RecordFragment.onRecorderVoid(recorder,(Void)aVoid);
    }
}
