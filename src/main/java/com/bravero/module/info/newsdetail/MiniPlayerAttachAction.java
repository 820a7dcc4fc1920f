package com.bravero.module.info.newsdetail;

import com.bravero.module.info.miniplayer.MiniPlayerController;

/**
 * Attaches the mini player to the page once it is created.
 */
final class MiniPlayerAttachAction implements rx.functions.Action1<MiniPlayerController> {
    private final VideoNewsFragment fragment;

    private MiniPlayerAttachAction(VideoNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1<MiniPlayerController> create(VideoNewsFragment fragment) {
        return new MiniPlayerAttachAction(fragment);
    }

    @Override
    public void call(MiniPlayerController controller) {
        VideoNewsFragment.attachMiniPlayer(fragment, controller);
    }
}
