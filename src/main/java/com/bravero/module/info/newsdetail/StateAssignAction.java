package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.c_2;

final class StateAssignAction implements c_2 {
    private final VideoNewsFragment presenter;

    private StateAssignAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static c_2 create(VideoNewsFragment presenter) {
        return new StateAssignAction(presenter);
    }

    @Override
    public void call(Object state) {
        presenter.videoPlayerLayout = (VideoPanelView) state;
    }
}
