/*
 * Captures the status and ChatUser returned by ChatApi.getUser so they survive the hop to the main
 * thread; when the scheduled value arrives it calls ViewerInfoDialog.applyUserResult, which
 * rebinds the dialog only for status 0 with a non-null user.
 */
package com.bravero.module.live.video_player;

import com.bravero.common.imsdk.model.ChatUser;

final class UserStatusAction implements rx.functions.Action1 {
    private final ViewerInfoDialog viewer;
    private final Integer status;
    private final ChatUser user;

    private UserStatusAction(ViewerInfoDialog viewer, Integer status, ChatUser user) {
        this.viewer = viewer;
        this.status = status;
        this.user = user;
    }

    public static rx.functions.Action1 create(ViewerInfoDialog viewer, Integer status, ChatUser user) {
        return new UserStatusAction(viewer, status, user);
    }

    @Override
    public void call(Object o) {
        ViewerInfoDialog.applyUserResult(viewer, status, user, (Integer) o);
    }
}
