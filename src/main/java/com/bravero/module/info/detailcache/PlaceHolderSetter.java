/*
 * First setup step in loadVideo: it gives each new VideoPanelView the caller's placeholder
 * drawable before PlayImmediatelyAction decides about playback.
 */
package com.bravero.module.info.detailcache;

import android.graphics.drawable.Drawable;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

final class PlaceHolderSetter implements Action1 {

    private final Drawable placeHolder;

    private PlaceHolderSetter(Drawable placeHolder) {
        this.placeHolder = placeHolder;
    }

    public static Action1 create(Drawable placeHolder) {
        return new PlaceHolderSetter(placeHolder);
    }

    @Override
    public void call(Object videoView) {
        // The value is the panel created by VideoLoaderFactory, received here on the main thread
        // after observeOn.
        VideoPanelView panel = (VideoPanelView)videoView;
        panel.setPlaceHolderDrawable(placeHolder);
    }
}
