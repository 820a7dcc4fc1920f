/*
 * Holds one size change until a worker runs it. onSizeChanged builds one per registered pair with
 * width and height, and call gives them to the action held in that pair.
 */
package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import rx.functions.Action0;
import rx.functions.Action2;

final class SizeChangedPairAction implements Action0 {
    private final Pair pair;
    private final int width;
    private final int height;

    private SizeChangedPairAction(Pair pair, int width, int height) {
        this.pair = pair;
        this.width = width;
        this.height = height;
    }

    public static Action0 create(Pair pair, int width, int height) {
        return new SizeChangedPairAction(pair, width, height);
    }

    @Override
    public void call() {
        // The raw Pair is cast back to Action2<Integer, Integer>, the type sizeChangedActions
        // stores.
        Action2<Integer, Integer> action = (Action2<Integer, Integer>) pair.first;
        // Width comes first: onSizeChanged(1280, 720) becomes call(1280, 720).
        action.call(width, height);
    }
}
