package com.bravero.common.videosdk.videoplayer;

import android.support.v4.util.Pair;

/**
 * Action1 that casts each emitted value to a raw support-library Pair and passes it to the panel's
 * onTick; element types are not checked here.
 */
final class PanelPairRelay implements rx.functions.Action1 {
    private final VideoPlayerPanelBasic panel;

    private PanelPairRelay(VideoPlayerPanelBasic panel) {
        this.panel = panel;
    }

    public static rx.functions.Action1 create(VideoPlayerPanelBasic panel) {
        return new PanelPairRelay(panel);
    }

    @Override
    public void call(Object pair) {
        this.panel.onTick((Pair)pair);
    }
}
