package com.bravero.module.live.video_player;

/**
 * Pairs loginState with the Integer result and forwards both to AnchorInfoDialog.
 */
final class LoginAction implements rx.functions.Action1 {
    private final AnchorInfoDialog viewer;
    private final String loginState;

    private LoginAction(AnchorInfoDialog viewer, String loginState) {
        this.viewer = viewer;
        this.loginState = loginState;
    }

    public static rx.functions.Action1 create(AnchorInfoDialog viewer, String loginState) {
        return new LoginAction(viewer, loginState);
    }

    @Override
    public void call(Object o) {
        AnchorInfoDialog.showSubscribeResult(viewer, loginState, (Integer) o);
    }
}
