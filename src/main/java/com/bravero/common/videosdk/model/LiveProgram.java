package com.bravero.common.videosdk.model;

/**
 * One entry of a live room's programme (/live/getmenu): its time, column, live state and whether the
 * user has booked it. is_live: 0-2 upcoming or live, 3 and 6 replays.
 */
public class LiveProgram {
    private String live_id;
    private String start_time;
    private String column_name;
    private String is_live;
    private String is_book;

    public String getLive_id() {
        return live_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getIs_book() {
        return is_book;
    }

    public void setIs_book(String is_book) {
        this.is_book = is_book;
    }
}
