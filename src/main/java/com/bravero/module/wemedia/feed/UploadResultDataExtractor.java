package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.MyUploadVideoResult;

final class UploadResultDataExtractor implements d.c.o {
    private final static UploadResultDataExtractor INSTANCE = new UploadResultDataExtractor();

    private UploadResultDataExtractor() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        // Expects the payload from ModelPayloadExtractor; anything but a MyUploadVideoResult
        // throws ClassCastException.
        return ((MyUploadVideoResult) object).getData();
    }
}
