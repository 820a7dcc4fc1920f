/*
 * Deferred factory for loadVideo that creates a new VideoPanelView for the activity on each
 * subscription and wraps it in a one-item Observable. Creation runs on the thread that calls
 * loadVideo.
 */
package com.bravero.module.info.detailcache;

import android.app.Activity;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Func0;
import rx.Observable;

final class VideoLoaderFactory implements Func0 {
    private final Activity activity;

    private VideoLoaderFactory(Activity activity) {
        this.activity = activity;
    }

    public static Func0 create(Activity activity) {
        return new VideoLoaderFactory(activity);
    }

    @Override
    public Object call() {
        return Observable.just(new VideoPanelView(activity));
    }
}
