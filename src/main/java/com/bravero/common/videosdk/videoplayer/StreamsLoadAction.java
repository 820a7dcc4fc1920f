/*
 * Rx action that receives loaded LiveChannelStreams and forwards them to the static
 * LiveVideoPlayer.onStreamsLoaded, together with the player, callback and index fixed at creation.
 */
package com.bravero.common.videosdk.videoplayer;

import common.utils.model.LiveChannelStreams;
import rx.functions.Action1;

// 代理到LiveVideoPlayer
final class StreamsLoadAction implements Action1<LiveChannelStreams> {

    private final LiveVideoPlayer player;

    /**
     * Passed on untouched; onStreamsLoaded decides whether and when it runs.
     */
    private final Action1<LiveChannelStreams> callback;
    private final int index;

    private StreamsLoadAction(LiveVideoPlayer player, Action1<LiveChannelStreams> callback, int index) {
        this.player = player;
        this.callback = callback;
        this.index = index;
    }

    public static Action1<LiveChannelStreams> create(LiveVideoPlayer player, Action1<LiveChannelStreams> callback, int index) {
        return new StreamsLoadAction(player, callback, index);
    }

    @Override
    public void call(LiveChannelStreams streams) {
        LiveVideoPlayer.onStreamsLoaded(player, callback, index, streams);
    }
}
