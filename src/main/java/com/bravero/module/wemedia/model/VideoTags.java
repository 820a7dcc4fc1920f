package com.bravero.module.wemedia.model;

/**
 * A tag for time reporter uploads and whether it is picked (status 1).
 */
public class VideoTags {
    private String tags;
    private int status;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
