package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import rx.functions.Action0;
import rx.functions.Action2;

/**
 * Captures what and extra. extra is boxed to Long, matching the Action2<Integer, Long> that pair.first
 * must hold.
 */
final class ErrorPairAction implements Action0 {
    private final Pair pair;
    private final int what;
    private final long extra;

    private ErrorPairAction(Pair pair, int what, long extra) {
        this.pair = pair;
        this.what = what;
        this.extra = extra;
    }

    public static Action0 create(Pair pair, int what, long extra) {
        return new ErrorPairAction(pair, what, extra);
    }

    @Override
    public void call() {
        Action2<Integer, Long> action = (Action2<Integer, Long>) pair.first;
        action.call(what, extra);
    }
}
