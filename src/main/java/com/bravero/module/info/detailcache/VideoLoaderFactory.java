package com.bravero.module.info.detailcache;

import android.app.Activity;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.n;
import d.e_2;

final class VideoLoaderFactory implements n {
    private final Activity activity;

    private VideoLoaderFactory(Activity activity) {
        this.activity = activity;
    }

    public static n create(Activity activity) {
        return new VideoLoaderFactory(activity);
    }

    @Override
    public Object call() {
        // Each call builds a new VideoPanelView bound to the given activity; no view is reused
        // across loads.
        return e_2.b(new VideoPanelView(activity));
    }
}
