/*
 * Shared stateless Func0 that returns a new LiveProgramFragment on each call, with no arguments
 * set on it.
 */
package com.bravero.module.live.live_room;

final class LiveShowVideoFragmentFactory implements rx.functions.Func0 {
    private static final LiveShowVideoFragmentFactory INSTANCE = new LiveShowVideoFragmentFactory();

    private LiveShowVideoFragmentFactory() {
    }

    public static rx.functions.Func0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return new LiveProgramFragment();
    }
}
