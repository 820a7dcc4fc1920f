/*
 * Keeps an AnchorInfoDialog and a speak state string; on call it casts its single argument to
 * Integer and passes all three to AnchorInfoDialog.showUnsubscribeResult, throwing
 * ClassCastException for other types.
 */
package com.bravero.module.live.video_player;

final class SpeakSendAction implements rx.functions.Action1 {
    private final AnchorInfoDialog viewer;
    private final String speakState;

    private SpeakSendAction(AnchorInfoDialog viewer, String speakState) {
        this.viewer = viewer;
        this.speakState = speakState;
    }

    public static rx.functions.Action1 create(AnchorInfoDialog viewer, String speakState) {
        return new SpeakSendAction(viewer, speakState);
    }

    @Override
    public void call(Object o) {
        Integer sequence = (Integer) o;
        AnchorInfoDialog.showUnsubscribeResult(viewer, speakState, sequence);
    }
}
