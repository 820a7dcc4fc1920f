/*
 * Keeps the requested speak state and receives the Integer sequence from ChatApi.setSpeak,
 * forwarding both to ViewerInfoDialog.onSpeakResult, which moves the work onto the main thread
 * before any views change.
 */
package com.bravero.module.live.video_player;

final class SpeakRequestAction implements rx.functions.Action1 {
    private final ViewerInfoDialog viewer;
    private final String speakState;

    private SpeakRequestAction(ViewerInfoDialog viewer, String speakState) {
        this.viewer = viewer;
        this.speakState = speakState;
    }

    public static rx.functions.Action1 create(ViewerInfoDialog viewer, String speakState) {
        return new SpeakRequestAction(viewer, speakState);
    }

    @Override
    public void call(Object o) {
        Integer sequence = (Integer) o;
        ViewerInfoDialog.onSpeakResult(viewer, speakState, sequence);
    }
}
