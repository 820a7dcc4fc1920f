package com.bravero.module.info.newsdetail;

import com.bravero.module.info.miniplayer.MiniPlayerController;

import d.c.c_2;

final class MiniPlayerAction implements c_2 {
    private final VideoNewsFragment presenter;

    private MiniPlayerAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static c_2 create(VideoNewsFragment presenter) {
        return new MiniPlayerAction(presenter);
    }

    @Override
    public void call(Object controller) {
        presenter.showMiniPlayer((MiniPlayerController) controller);
    }
}
