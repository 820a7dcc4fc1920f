/*
 * Filter predicate that passes any non-null UploadVideo, so null entries in the response list are
 * dropped before the items are collected into the page.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.UploadVideo;

final class UploadVideoFilter implements rx.functions.Func1 {
    private final static UploadVideoFilter INSTANCE = new UploadVideoFilter();

    private UploadVideoFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        UploadVideo image = (UploadVideo) object;

        return image != null;
    }
}
