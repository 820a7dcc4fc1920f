package com.bravero.module.wemedia.model;

/**
 * An item of the material library: its id, title, image or video thumbnail, the video's stream id
 * (uuid) and its transcode status.
 */
public class WemediaMaterial {
    private String id;
    private String title;
    private String image_url;
    private String thumbnail_url;
    private String uuid;
    private int video_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }
}
