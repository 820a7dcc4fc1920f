package com.bravero.module.info.detailcache;

import android.graphics.drawable.Drawable;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.c_2;

final class PlaceHolderSetter implements c_2 {

    private final Drawable placeHolder;

    private PlaceHolderSetter(Drawable placeHolder) {
        this.placeHolder = placeHolder;
    }

    public static c_2 create(Drawable placeHolder) {
        return new PlaceHolderSetter(placeHolder);
    }

    @Override
    public void call(Object videoView) {
        VideoPanelView v = (VideoPanelView)videoView;
        // Runs before PlayImmediatelyAction in loadVideo, so the placeholder is already set when
        // playback or the player view starts.
        v.setPlaceHolderDrawable(placeHolder);
    }
}
