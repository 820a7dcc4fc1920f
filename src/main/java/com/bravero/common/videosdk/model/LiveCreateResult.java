package com.bravero.common.videosdk.model;

/**
 * A created broadcast (/live/create and the latest appointment): its ids, the stream (sn, usign,
 * push address), the transcoding options passed to the schedule, and what the share card shows.
 */
public class LiveCreateResult {
    private String gid;
    private String uuid;
    private String sn;
    private String usign;
    private String appKey;
    private String ws;
    private String title;
    private String imgUrl;
    private String share;
    private String screen;
    private int transcode;
    private int antiShake;
    private int hasReplay;
    private int transportFormat;

    public String getGid() {
        return gid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUsign() {
        return usign;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getWs() {
        return ws;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShare() {
        return share;
    }

    public String getScreen() {
        return screen;
    }

    public int getTranscode() {
        return transcode;
    }

    public int getAntiShake() {
        return antiShake;
    }

    public int getHasReplay() {
        return hasReplay;
    }

    public int getTransportFormat() {
        return transportFormat;
    }
}
