/*
 * Rx no-argument action that calls startPlayer on the player captured by create each time it runs.
 */
package com.bravero.common.videosdk.videoplayer;

import rx.functions.Action0;

// 代理到LiveVideoPlayer
final class PlayerAction0 implements Action0 {

    private final LiveVideoPlayer player;

    private PlayerAction0(LiveVideoPlayer player) {
        this.player = player;
    }

    public static Action0 create(LiveVideoPlayer player) {
        return new PlayerAction0(player);
    }

    @Override
    public void call() {
        player.startPlayer();
    }
}
