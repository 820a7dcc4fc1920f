/*
 * Shared stateless Func0 that returns a new LiveVideoStreamFragment on each call, with no
 * arguments set on it.
 */
package com.bravero.module.live.live_room;

final class LiveStreamFragmentFactory implements rx.functions.Func0 {
    private static final LiveStreamFragmentFactory INSTANCE = new LiveStreamFragmentFactory();

    private LiveStreamFragmentFactory() {
    }

    public static rx.functions.Func0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return new LiveVideoStreamFragment();
    }
}
