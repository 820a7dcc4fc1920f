/*
 * Bundles three lists: general and recommend, both of DiscoverRecommendData, and media, of
 * DiscoverMediaData. The fields start null, and each getter hands back the stored list itself, so
 * changes a caller makes to it show up in this object.
 */
package com.bravero.module.info.model;

import java.util.List;

public class DiscoverData {
    private List<DiscoverRecommendData> general;
    private List<DiscoverRecommendData> recommend;
    private List<DiscoverMediaData> media;

    public List<DiscoverMediaData> getMedia() {
        return media;
    }

    public void setMedia(List<DiscoverMediaData> media) {
        this.media = media;
    }

    public List<DiscoverRecommendData> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<DiscoverRecommendData> recommend) {
        this.recommend = recommend;
    }

    public List<DiscoverRecommendData> getGeneral() {
        return general;
    }

    public void setGeneral(List<DiscoverRecommendData> general) {
        this.general = general;
    }
}
