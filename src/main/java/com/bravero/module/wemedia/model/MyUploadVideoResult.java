package com.bravero.module.wemedia.model;

import java.util.List;

/**
 * A page of the user's time reporter uploads.
 */
public class MyUploadVideoResult {
    private List<UploadVideo> data;

    public List<UploadVideo> getData() {
        return data;
    }
}
