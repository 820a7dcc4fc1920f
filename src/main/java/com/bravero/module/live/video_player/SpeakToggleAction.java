/*
 * Two-argument callback that casts its arguments to Integer and String and forwards them, with the
 * stored AnchorInfoDialog, to AnchorInfoDialog.onUnsubscribeResult.
 */
package com.bravero.module.live.video_player;

final class SpeakToggleAction implements rx.functions.Action2 {
    private final AnchorInfoDialog viewer;

    private SpeakToggleAction(AnchorInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static rx.functions.Action2 create(AnchorInfoDialog viewer) {
        return new SpeakToggleAction(viewer);
    }

    @Override
    public void call(Object o, Object o2) {
        AnchorInfoDialog.onUnsubscribeResult(viewer, (Integer) o, (String) o2);
    }
}
