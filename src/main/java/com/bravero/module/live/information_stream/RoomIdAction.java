package com.bravero.module.live.information_stream;

/**
 * Callback that opens the captured room through the static LiveChannelPresenter.openRoom.
 */
final class RoomIdAction implements d.c.b_2 {
    private final String roomId;

    private RoomIdAction(String roomId) {
        this.roomId = roomId;
    }

    public static d.c.b_2 create(String roomId) {
        return new RoomIdAction(roomId);
    }

    @Override
    public void a() {
        LiveChannelPresenter.openRoom(roomId);
    }
}
