package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import d.c.b_2;
import d.c.d_2;

/**
 * Holds one entry plus a single event's buffering and progress values, then passes both to the
 * entry's action when run.
 */
final class BufferingUpdatePairAction implements b_2 {
    private final Pair pair;
    private final int buffering;
    private final int progress;

    private BufferingUpdatePairAction(Pair pair, int buffering, int progress) {
        this.pair = pair;
        this.buffering = buffering;
        this.progress = progress;
    }

    public static b_2 create(Pair pair, int buffering, int progress) {
        return new BufferingUpdatePairAction(pair, buffering, progress);
    }

    @Override
    public void a() {
        d_2<Integer, Integer> action = (d_2<Integer, Integer>) pair.first;
        action.call(buffering, progress);
    }
}
