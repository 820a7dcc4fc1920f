/*
 * The player error callback for one LiveChannelPresenter. It shows the player's message for the
 * error code as a toast, then stops the presenter's current banner.
 */
package com.bravero.module.live.information_stream;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;

final class VideoPlayerListener implements rx.functions.Action1 {
    private final LiveChannelPresenter presenter;

    private VideoPlayerListener(LiveChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(LiveChannelPresenter presenter) {
        return new VideoPlayerListener(presenter);
    }

    @Override
    public void call(Object o) {
        // The value must be a non-null Integer, because unboxing null throws.
        final int errorCode = (int) o;
        ToastUtil.show(LiveVideoPlayer.getErrorMessage(errorCode));
        presenter.scrollToHeader();
    }
}
