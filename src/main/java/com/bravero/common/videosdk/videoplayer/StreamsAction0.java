/*
 * Rx no-argument action that binds a player, a LiveChannelStreams value and an index at creation.
 * On each run it passes all three unchanged to the static LiveVideoPlayer.selectStream.
 */
package com.bravero.common.videosdk.videoplayer;

import common.utils.model.LiveChannelStreams;
import rx.functions.Action0;

// 代理到LiveVideoPlayer
final class StreamsAction0 implements Action0 {

    private final LiveVideoPlayer player;
    private final LiveChannelStreams streams;
    private final int index;

    private StreamsAction0(LiveVideoPlayer player, LiveChannelStreams streams, int index) {
        this.player = player;
        this.streams = streams;
        this.index = index;
    }

    public static Action0 create(LiveVideoPlayer player, LiveChannelStreams streams, int index) {
        return new StreamsAction0(player, streams, index);
    }

    @Override
    public void call() {
        LiveVideoPlayer.selectStream(player, streams, index);
    }
}
