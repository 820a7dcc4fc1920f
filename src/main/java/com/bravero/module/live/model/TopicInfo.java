package com.bravero.module.live.model;

import common.utils.model.Share_info;

/**
 * A live topic's page head: title, summary, background image and share info.
 */
public class TopicInfo {
    private String title;
    private String summary;
    private String image;
    private Share_info share_info;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public Share_info getShare_info() {
        return share_info;
    }
}
