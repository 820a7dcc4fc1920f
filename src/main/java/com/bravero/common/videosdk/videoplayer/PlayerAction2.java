/*
 * Rx two-argument action that passes both Integer values, in order, together with the player
 * captured by create, to the static LiveVideoPlayer.onBufferProgress.
 */
package com.bravero.common.videosdk.videoplayer;

import rx.functions.Action2;

// 代理到LiveVideoPlayer回调
final class PlayerAction2 implements Action2<Integer, Integer> {

    private final LiveVideoPlayer player;

    private PlayerAction2(LiveVideoPlayer player) {
        this.player = player;
    }

    public static Action2<Integer, Integer> create(LiveVideoPlayer player) {
        return new PlayerAction2(player);
    }

    @Override
    public void call(Integer aInteger, Integer aInteger2) {
        LiveVideoPlayer.onBufferProgress(player, aInteger, aInteger2);
    }
}
