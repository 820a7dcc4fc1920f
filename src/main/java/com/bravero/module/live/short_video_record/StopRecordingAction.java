package com.bravero.module.live.short_video_record;

/**
 * Calls stopRecording on whichever thread runs call(), with no check of the fragment's state.
 */
final class StopRecordingAction
        implements
        rx.functions.Action0 {

    private final RecordFragment fragment;

    private StopRecordingAction(RecordFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(RecordFragment fragment) {
        return (new StopRecordingAction(fragment));
    }

    @Override
    public void call() {
        fragment.stopRecording();
    }
}
