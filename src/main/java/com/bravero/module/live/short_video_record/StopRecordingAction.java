package com.bravero.module.live.short_video_record;

/**
 * Calls stopRecording on whichever thread runs a(), with no check of the fragment's state.
 */
final class StopRecordingAction
        implements
        d.c.b_2 {

    private final RecordFragment fragment;

    private StopRecordingAction(RecordFragment fragment) {
        this.fragment = fragment;
    }

    public static d.c.b_2 create(RecordFragment fragment) {
        return (new StopRecordingAction(fragment));
    }

    @Override
    public void a() {
        fragment.stopRecording();
    }
}
