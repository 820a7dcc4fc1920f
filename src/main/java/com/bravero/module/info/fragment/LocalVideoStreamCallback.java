/*
 * An Action1 that keeps a LocalFragment and a title fixed at creation. On each call it passes
 * both, with the received value cast to VideoPlayModel, to LocalFragment._lambda$getVideoStream$1;
 * a value of another type fails the cast.
 */
package com.bravero.module.info.fragment;

import common.utils.model.VideoPlayModel;

import rx.functions.Action1;

final class LocalVideoStreamCallback implements Action1 {

    private final LocalFragment fragment;

    private final String title;

    private LocalVideoStreamCallback(LocalFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public static Action1 create(LocalFragment fragment, String title) {
        return new LocalVideoStreamCallback(fragment, title);
    }

    @Override
    public void call(Object playModel) {
        LocalFragment._lambda$getVideoStream$1(fragment, title, (VideoPlayModel) playModel);
    }

}
