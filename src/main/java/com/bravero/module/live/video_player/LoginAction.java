package com.bravero.module.live.video_player;

/**
 * Pairs the message msg with the Integer result and forwards both to AnchorInfoDialog.
 */
final class LoginAction implements rx.functions.Action1 {
    private final AnchorInfoDialog viewer;
    private final String msg;

    private LoginAction(AnchorInfoDialog viewer, String msg) {
        this.viewer = viewer;
        this.msg = msg;
    }

    public static rx.functions.Action1 create(AnchorInfoDialog viewer, String msg) {
        return new LoginAction(viewer, msg);
    }

    @Override
    public void call(Object o) {
        AnchorInfoDialog.showSubscribeResult(viewer, msg, (Integer) o);
    }
}
