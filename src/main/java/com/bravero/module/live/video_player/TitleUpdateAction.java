/*
 * Success handler for the title change request, run on the main thread: it shows the title
 * captured when the request was made and stores it in LiveRoomManager for the room, ignoring the
 * server response value.
 */
package com.bravero.module.live.video_player;

final class TitleUpdateAction implements rx.functions.Action1 {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;
    private final String title;

    private TitleUpdateAction(com.bravero.module.live.video_player.RecordingInfoDecorator owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    public static rx.functions.Action1 create(com.bravero.module.live.video_player.RecordingInfoDecorator owner, String title) {
        return new TitleUpdateAction(owner, title);
    }

    @Override
    public void call(java.lang.Object object) {
        owner.liveTitleText.setText(title);
        com.bravero.common.videosdk.callback.LiveRoomManager.updateTitle(owner.roomId, title);
    }
}
