/*
 * Second unwrap step of the upload chain: it casts the payload from ModelPayloadExtractor to
 * MyUploadVideoResult and returns its getData(), which the next step treats as a video list.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.MyUploadVideoResult;

final class UploadResultDataExtractor implements rx.functions.Func1 {
    private final static UploadResultDataExtractor INSTANCE = new UploadResultDataExtractor();

    private UploadResultDataExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ((MyUploadVideoResult) object).getData();
    }
}
