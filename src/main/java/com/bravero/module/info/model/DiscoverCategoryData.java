/*
 * Pairs a list of DiscoverMediaData with a list of DiscoverRecommendData stored as channel. Both
 * start null until set, and the getters return the stored lists themselves.
 */
package com.bravero.module.info.model;

import java.util.List;

public class DiscoverCategoryData {
    private List<DiscoverMediaData> media;
    private List<DiscoverRecommendData> channel;

    public List<DiscoverMediaData> getMedia() {
        return media;
    }

    public void setMedia(List<DiscoverMediaData> media) {
        this.media = media;
    }

    public List<DiscoverRecommendData> getChannel() {
        return channel;
    }

    public void setChannel(List<DiscoverRecommendData> channel) {
        this.channel = channel;
    }
}
