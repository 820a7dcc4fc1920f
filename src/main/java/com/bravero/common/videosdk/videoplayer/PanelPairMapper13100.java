package com.bravero.common.videosdk.videoplayer;

import android.support.v4.util.Pair;

/**
 * Stateless Func1 shared as a single instance; it casts each value to a raw support-library Pair
 * and returns VideoPlayerPanelBasic.isKnownProgress of it.
 */
final class PanelPairMapper13100 implements rx.functions.Func1 {
    private static final PanelPairMapper13100 INSTANCE = new PanelPairMapper13100();

    private PanelPairMapper13100() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object pair) {
        return VideoPlayerPanelBasic.isKnownProgress((Pair)pair);
    }
}
