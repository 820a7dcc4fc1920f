/*
 * Stateless Func1 shared as a single instance; it casts each value to Long and returns
 * VideoPlayerPanelBasic.toProgress of it.
 */
package com.bravero.common.videosdk.videoplayer;

final class PanelLongMapper12900 implements rx.functions.Func1 {
    private static final PanelLongMapper12900 INSTANCE = new PanelLongMapper12900();

    private PanelLongMapper12900() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return VideoPlayerPanelBasic.toProgress((Long)value);
    }
}
