/*
 * Wraps a titled list of DiscoverMediaData together with a public int type. The title given to the
 * constructor doubles as the GroupKeyProvider key.
 */
package com.bravero.module.info.model;

import com.bravero.info_stream_architecture.group.GroupKeyProvider;

import java.util.List;

public class DiscoverMediaGroup implements GroupKeyProvider {
    public String title;
    public int type;
    public List<DiscoverMediaData> mMediaList;

    public DiscoverMediaGroup(String source) {
        title = source;
    }

    public List<DiscoverMediaData> getmMediaList() {
        return mMediaList;
    }

    public void setmMediaList(List<DiscoverMediaData> mMediaList) {
        this.mMediaList = mMediaList;
    }

    /**
     * Returns the title, so groups built from the same source string yield equal keys.
     */
    @Override
    public String generateKey() {
        return title;
    }
}
