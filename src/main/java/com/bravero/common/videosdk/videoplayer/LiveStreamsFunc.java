/*
 * Rx mapping function that turns each LiveChannelStreams into whatever the static
 * LiveVideoPlayer.handleLiveStreams returns for the player captured by create, typed only as
 * Object.
 */
package com.bravero.common.videosdk.videoplayer;

import common.utils.model.LiveChannelStreams;
import rx.functions.Func1;

// 代理到LiveVideoPlayer
final class LiveStreamsFunc implements Func1<LiveChannelStreams, Object> {

    private final LiveVideoPlayer player;

    private LiveStreamsFunc(LiveVideoPlayer player) {
        this.player = player;
    }

    public static Func1<LiveChannelStreams, Object> create(LiveVideoPlayer player) {
        return new LiveStreamsFunc(player);
    }

    @Override
    public Object call(LiveChannelStreams streams) {
        return LiveVideoPlayer.handleLiveStreams(player, streams);
    }
}
