/*
 * Rx action that forwards each ModelBase it receives, along with the player captured by create, to
 * the static LiveVideoPlayer.onModelData.
 */
package com.bravero.common.videosdk.videoplayer;

import common.utils.model.ModelBase;
import rx.functions.Action1;

// 代理到LiveVideoPlayer
final class ModelDataAction implements Action1<ModelBase> {

    private final LiveVideoPlayer player;

    private ModelDataAction(LiveVideoPlayer player) {
        this.player = player;
    }

    public static Action1<ModelBase> create(LiveVideoPlayer player) {
        return new ModelDataAction(player);
    }

    @Override
    public void call(ModelBase wrapper) {
        LiveVideoPlayer.onModelData(player, wrapper);
    }
}
