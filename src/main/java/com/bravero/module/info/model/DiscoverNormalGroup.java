/*
 * Wraps a titled list of DiscoverRecommendData together with a public int type. The constructor's
 * source string becomes the title used as the GroupKeyProvider key.
 */
package com.bravero.module.info.model;

import com.bravero.info_stream_architecture.group.GroupKeyProvider;

import java.util.List;

public class DiscoverNormalGroup implements GroupKeyProvider {
    public String title;
    public List<DiscoverRecommendData> mRecommendList;
    public int type;

    public DiscoverNormalGroup(String source) {
        title = source;
    }

    public List<DiscoverRecommendData> getmRecommendList() {
        return mRecommendList;
    }

    public void setmRecommendList(List<DiscoverRecommendData> mRecommendList) {
        this.mRecommendList = mRecommendList;
    }

    /**
     * Returns the title unchanged. Two groups made from the same string produce the same key, and
     * a null source gives a null key.
     */
    @Override
    public String generateKey() {
        return title;
    }
}
