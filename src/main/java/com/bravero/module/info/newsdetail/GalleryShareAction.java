/*
 * Wraps SwipeNewsDetailActivity.showGallery as an RxJava Action1. The activity and content string
 * are fixed by create, and each call supplies one emitted ShareInfo.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Passes each ShareInfo to showGallery with the activity and content fixed when
 * created.
 */
final class GalleryShareAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;
    private final String content;

    private GalleryShareAction(SwipeNewsDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity, String content) {
        return new GalleryShareAction(activity, content);
    }

    @Override
    public void call(Object p1) {
        // Casting to ShareInfo throws ClassCastException for any other type, while null passes
        // through to showGallery.
        SwipeNewsDetailActivity.showGallery(activity, content, (ShareInfo) p1);
    }
}
