/*
 * Adapts the two-argument follow callback for ViewerInfoDialog.onFollowResult, casting the first
 * argument to the Integer sequence and the second to the String message; other types throw
 * ClassCastException.
 */
package com.bravero.module.live.video_player;

final class FollowRequestAction implements rx.functions.Action2 {
    private final ViewerInfoDialog viewer;

    private FollowRequestAction(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static rx.functions.Action2 create(ViewerInfoDialog viewer) {
        return new FollowRequestAction(viewer);
    }

    @Override
    public void call(Object o, Object o2) {
        Integer sequence = (Integer) o;
        String msg = (String) o2;
        ViewerInfoDialog.onFollowResult(viewer, sequence, msg);
    }
}
