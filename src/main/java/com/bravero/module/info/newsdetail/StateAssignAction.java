/*
 * Action1 that stores each emitted VideoPanelView in the fragment's videoPlayerLayout field, so
 * the last emission wins. The write happens on whichever thread delivers the item.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

final class StateAssignAction implements Action1 {
    private final VideoNewsFragment presenter;

    private StateAssignAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoNewsFragment presenter) {
        return new StateAssignAction(presenter);
    }

    @Override
    public void call(Object state) {
        presenter.videoPlayerLayout = (VideoPanelView) state;
    }
}
