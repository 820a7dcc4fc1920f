/*
 * Receives the Integer result code on the main thread and passes it to
 * ViewerInfoDialog.applyFollowResult, where 0 marks the user as followed; a non-Integer argument
 * throws ClassCastException.
 */
package com.bravero.module.live.video_player;

final class FollowResultAction implements rx.functions.Action1 {
    private final ViewerInfoDialog viewer;

    private FollowResultAction(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static rx.functions.Action1 create(ViewerInfoDialog viewer) {
        return new FollowResultAction(viewer);
    }

    @Override
    public void call(Object o) {
        Integer code = (Integer) o;
        ViewerInfoDialog.applyFollowResult(viewer, code);
    }
}
