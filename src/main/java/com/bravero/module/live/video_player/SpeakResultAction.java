/*
 * Final main-thread step of a speak change: carries the requested speak state, with the Integer
 * code, to ViewerInfoDialog.applySpeakResult, where code 0 closes the dialog, stores the state on
 * the user and shows a toast.
 */
package com.bravero.module.live.video_player;

final class SpeakResultAction implements rx.functions.Action1 {
    private final ViewerInfoDialog viewer;
    private final String speakState;

    private SpeakResultAction(ViewerInfoDialog viewer, String speakState) {
        this.viewer = viewer;
        this.speakState = speakState;
    }

    public static rx.functions.Action1 create(ViewerInfoDialog viewer, String speakState) {
        return new SpeakResultAction(viewer, speakState);
    }

    @Override
    public void call(Object o) {
        Integer code = (Integer) o;
        ViewerInfoDialog.applySpeakResult(viewer, speakState, code);
    }

}
