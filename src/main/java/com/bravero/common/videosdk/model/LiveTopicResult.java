/*
 * Groups live topics into a top list and an other list; both are null until set, and the lists are
 * stored as given.
 */
package com.bravero.common.videosdk.model;

import java.util.List;

public class LiveTopicResult {

    private List<LiveTopic> top;

    private List<LiveTopic> other;

    public List<LiveTopic> getTop() {
        return top;
    }

    public void setTop(List<LiveTopic> top) {
        this.top = top;
    }

    public List<LiveTopic> getOther() {
        return other;
    }

    public void setOther(List<LiveTopic> other) {
        this.other = other;
    }

}
