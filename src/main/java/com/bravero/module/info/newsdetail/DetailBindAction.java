/*
 * Action1 that hands each emitted VideoPanelView, together with the captured fragment, to
 * VideoNewsFragment.skipNextRefresh. Values that are not VideoPanelView objects fail the cast.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

final class DetailBindAction implements Action1 {
    private final VideoNewsFragment presenter;

    private DetailBindAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoNewsFragment presenter) {
        return new DetailBindAction(presenter);
    }

    @Override
    public void call(Object video) {
        VideoNewsFragment.skipNextRefresh(presenter, (VideoPanelView) video);
    }
}
