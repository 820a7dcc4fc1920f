/*
 * Holds a channel list with a key and an update flag, read and written only through getters and
 * setters.
 */
package com.bravero.module.live.model;

import java.util.List;

public class ChannelAll {
    private String key;
    private boolean is_update;
    private List<ChannelTag> channel;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The getter keeps the field's name, is_update, rather than a bean-style name.
     */
    public boolean is_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    public List<ChannelTag> getChannel() {
        return channel;
    }

    public void setChannel(List<ChannelTag> channel) {
        this.channel = channel;
    }
}
