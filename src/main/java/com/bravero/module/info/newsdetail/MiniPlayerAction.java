/*
 * Action1 that passes each emitted MiniPlayerController to the captured fragment's showMiniPlayer.
 * Values of any other type fail the cast.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.miniplayer.MiniPlayerController;

import rx.functions.Action1;

final class MiniPlayerAction implements Action1 {
    private final VideoNewsFragment presenter;

    private MiniPlayerAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoNewsFragment presenter) {
        return new MiniPlayerAction(presenter);
    }

    @Override
    public void call(Object controller) {
        presenter.showMiniPlayer((MiniPlayerController) controller);
    }
}
