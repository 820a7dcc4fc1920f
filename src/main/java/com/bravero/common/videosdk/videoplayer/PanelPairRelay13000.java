package com.bravero.common.videosdk.videoplayer;

import android.support.v4.util.Pair;

/**
 * Action1 that casts each emitted value to a raw support-library Pair and passes it to the panel's
 * onProgress; element types are not checked here.
 */
final class PanelPairRelay13000 implements rx.functions.Action1 {
    private final VideoPlayerPanelBasic panel;

    private PanelPairRelay13000(VideoPlayerPanelBasic panel) {
        this.panel = panel;
    }

    public static rx.functions.Action1 create(VideoPlayerPanelBasic panel) {
        return new PanelPairRelay13000(panel);
    }

    @Override
    public void call(Object pair) {
        this.panel.onProgress((Pair)pair);
    }
}
