package com.bravero.module.info.newsdetail;

/**
 * Runs postRefresh for the fragment. This is the action onPause schedules after hiding the mini
 * player.
 */
final class PlayerCloseAction implements rx.functions.Action0 {
    private final VideoNewsFragment fragment;

    private PlayerCloseAction(VideoNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(VideoNewsFragment fragment) {
        return new PlayerCloseAction(fragment);
    }

    @Override
    public void call() {
        VideoNewsFragment.postRefresh(fragment);
    }
}
