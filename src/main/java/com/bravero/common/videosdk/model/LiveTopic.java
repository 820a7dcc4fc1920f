package com.bravero.common.videosdk.model;

/**
 * A live topic: id, name, whether it is pinned on top and how many lives use it.
 */
public class LiveTopic {
    private String id;
    private String name;
    private String is_top;
    private String num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getNum() {
        return num;
    }
}
