package com.bravero.module.live.short_video_record;

/**
 * Keeps the adapter strongly and hands it to RecorderCallbackAdapter whenever call() runs.
 */
final class PreviewStopAction
        implements
        rx.functions.Action0 {

    private final RecorderCallbackAdapter adapter;

    private PreviewStopAction(RecorderCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Action0 create(RecorderCallbackAdapter adapter) {
        return (new PreviewStopAction(adapter));
    }

    @Override
    public void call() {
        RecorderCallbackAdapter.onAudioPermissionDenied(adapter);
    }
}
