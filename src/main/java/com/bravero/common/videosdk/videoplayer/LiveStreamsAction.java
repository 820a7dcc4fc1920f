/*
 * Stateless singleton Rx action that passes each LiveChannelStreams it receives to the static
 * LiveVideoPlayer.onLiveStreams; it holds no player reference.
 */
package com.bravero.common.videosdk.videoplayer;

import common.utils.model.LiveChannelStreams;
import rx.functions.Action1;

// 代理到LiveVideoPlayer
final class LiveStreamsAction implements Action1<LiveChannelStreams> {

    private LiveStreamsAction() {
    }

    private static final LiveStreamsAction INSTANCE = new LiveStreamsAction();

    public static Action1<LiveChannelStreams> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(LiveChannelStreams streams) {
        LiveVideoPlayer.onLiveStreams(streams);
    }
}
