package com.bravero.common.imsdk.model;

/**
 * The "pushFinish" message of a chat room: the live broadcast has ended.
 */
public class LiveFinish {
    private String room_id;
    private String live_id;

    public String getRoom_id() {
        return room_id;
    }

    public String getLive_id() {
        return live_id;
    }
}
