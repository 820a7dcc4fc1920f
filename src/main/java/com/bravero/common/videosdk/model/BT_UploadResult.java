package com.bravero.common.videosdk.model;

/**
 * The answer of the upload save calls (savefile, /material/uploadImage): the stored item's id and URL.
 */
public class BT_UploadResult {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
