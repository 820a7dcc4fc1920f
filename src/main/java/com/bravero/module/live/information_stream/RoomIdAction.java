/*
 * Deferred callback that passes the room id captured at creation to the static
 * LiveChannelPresenter.markGidRead each time it runs.
 */
package com.bravero.module.live.information_stream;

final class RoomIdAction implements rx.functions.Action0 {
    private final String roomId;

    private RoomIdAction(String roomId) {
        this.roomId = roomId;
    }

    public static rx.functions.Action0 create(String roomId) {
        return new RoomIdAction(roomId);
    }

    @Override
    public void call() {
        LiveChannelPresenter.markGidRead(roomId);
    }
}
