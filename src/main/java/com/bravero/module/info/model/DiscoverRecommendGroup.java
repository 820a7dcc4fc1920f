/*
 * Wraps a titled list of DiscoverRecommendData together with an int type. The title from the
 * constructor serves as the GroupKeyProvider key.
 */
package com.bravero.module.info.model;

import com.bravero.info_stream_architecture.group.GroupKeyProvider;

import java.util.List;

public class DiscoverRecommendGroup implements GroupKeyProvider {
    public String title;
    public List<DiscoverRecommendData> mRecommendList;
    public int type;

    public DiscoverRecommendGroup(String source) {
        title = source;
    }

    public List<DiscoverRecommendData> getmRecommendList() {
        return mRecommendList;
    }

    public void setmRecommendList(List<DiscoverRecommendData> mRecommendList) {
        this.mRecommendList = mRecommendList;
    }

    /**
     * Returns the title, so equal source strings give equal keys.
     */
    @Override
    public String generateKey() {
        return title;
    }

    /**
     * Reads the same public type field that callers can also read or write directly. The accessors
     * add no checks.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
