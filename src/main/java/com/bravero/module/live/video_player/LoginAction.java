package com.bravero.module.live.video_player;

/**
 * Pairs loginState with the Integer result and forwards both to AnchorInfoDialog.
 */
final class LoginAction implements d.c.c_2 {
    private final AnchorInfoDialog viewer;
    private final String loginState;

    private LoginAction(AnchorInfoDialog viewer, String loginState) {
        this.viewer = viewer;
        this.loginState = loginState;
    }

    public static d.c.c_2 create(AnchorInfoDialog viewer, String loginState) {
        return new LoginAction(viewer, loginState);
    }

    @Override
    public void call(Object o) {
        AnchorInfoDialog.access$10500(viewer, loginState, (Integer) o);
    }
}
