package com.bravero.common.videosdk.model;

/**
 * The numbers of an ended broadcast (/live/end).
 */
public class LiveEndResult {
    private long duration;
    private int play_num;
    private int like_num;
    private int fans_grow;

    public long getDuration() {
        return duration;
    }

    public int getPlay_num() {
        return play_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getFans_grow() {
        return fans_grow;
    }
}
