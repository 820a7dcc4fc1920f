/*
 * Groups three lists of ChannelModel, named all, like and tab, with plain accessors. Nothing here
 * keeps the lists consistent, so one channel may sit in several of them or in none.
 */
package com.bravero.module.info.model;

import java.util.List;

public class ChannelList {
    private List<ChannelModel> all;
    private List<ChannelModel> like;
    private List<ChannelModel> tab;

    public List<ChannelModel> getLike() {
        return like;
    }

    public void setLike(List<ChannelModel> like) {
        this.like = like;
    }

    public List<ChannelModel> getAll() {
        return all;
    }

    public void setAll(List<ChannelModel> all) {
        this.all = all;
    }

    public List<ChannelModel> getTab() {
        return tab;
    }

    public void setTab(List<ChannelModel> tab) {
        this.tab = tab;
    }
}
