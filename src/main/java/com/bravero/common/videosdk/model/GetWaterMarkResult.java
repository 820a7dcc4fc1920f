package com.bravero.common.videosdk.model;

/**
 * A watermark the server gives a broadcast (/live/getWatermark): the image URL and where it goes.
 */
public class GetWaterMarkResult {
    private String url;
    private String position;

    public String getUrl() {
        return url;
    }

    public String getPosition() {
        return position;
    }
}
