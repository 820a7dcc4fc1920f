package com.bravero.module.live.model;

import java.util.List;

/**
 * A group of live channels under one tag.
 */
public class ChannelTag {
    private String tag;
    private List<Channel> list;

    public String getTag() {
        return tag;
    }

    public List<Channel> getList() {
        return list;
    }
}
