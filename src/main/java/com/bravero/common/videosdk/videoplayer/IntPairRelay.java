/*
 * RxJava Action2 that unboxes two Integer arguments and forwards them, in the same order, to the
 * delegate's onUpdate.
 */
package com.bravero.common.videosdk.videoplayer;

final class IntPairRelay implements rx.functions.Action2 {
    private final VideoPlayerDelegate delegate;

    private IntPairRelay(VideoPlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public static rx.functions.Action2 create(VideoPlayerDelegate delegate) {
        return new IntPairRelay(delegate);
    }

    @Override
    public void call(Object first, Object second) {
        // A null argument throws NullPointerException during unboxing.
        this.delegate.onUpdate(((Integer)first).intValue(), ((Integer)second).intValue());
    }
}
