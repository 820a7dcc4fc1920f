/*
 * Callback given to ChatApi.getUser: casts its arguments to the Integer status and the ChatUser
 * and passes them to ViewerInfoDialog.onGetUserResult, which schedules the actual view update on
 * the main thread.
 */
package com.bravero.module.live.video_player;

import com.bravero.common.imsdk.model.ChatUser;

final class UserUpdateAction implements rx.functions.Action2 {
    private final ViewerInfoDialog viewer;

    private UserUpdateAction(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static rx.functions.Action2 create(ViewerInfoDialog viewer) {
        return new UserUpdateAction(viewer);
    }

    @Override
    public void call(Object o, Object o2) {
        Integer status = (Integer) o;
        ChatUser user = (ChatUser) o2;
        ViewerInfoDialog.onGetUserResult(viewer, status, user);
    }
}
