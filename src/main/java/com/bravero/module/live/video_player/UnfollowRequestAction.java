/*
 * Callback given to ChatApi.unsubscribe: casts the Integer sequence and String message and hands
 * them to ViewerInfoDialog.onUnfollowResult, which reposts the sequence onto the main thread.
 */
package com.bravero.module.live.video_player;

final class UnfollowRequestAction implements rx.functions.Action2 {
    private final ViewerInfoDialog viewer;

    private UnfollowRequestAction(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static rx.functions.Action2 create(ViewerInfoDialog viewer) {
        return new UnfollowRequestAction(viewer);
    }

    @Override
    public void call(Object o, Object o2) {
        Integer sequence = (Integer) o;
        String msg = (String) o2;
        ViewerInfoDialog.onUnfollowResult(viewer, sequence, msg);
    }
}
