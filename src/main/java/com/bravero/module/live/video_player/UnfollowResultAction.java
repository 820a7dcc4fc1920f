/*
 * Runs on the main thread with the Integer code from an unfollow and calls
 * ViewerInfoDialog.applyUnfollowResult, where 0 lowers the shown fan count and marks the user
 * unfollowed.
 */
package com.bravero.module.live.video_player;

final class UnfollowResultAction implements rx.functions.Action1 {
    private final ViewerInfoDialog viewer;

    private UnfollowResultAction(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static rx.functions.Action1 create(ViewerInfoDialog viewer) {
        return new UnfollowResultAction(viewer);
    }

    @Override
    public void call(Object o) {
        Integer code = (Integer) o;
        ViewerInfoDialog.applyUnfollowResult(viewer, code);
    }
}
