/*
 * Holds one buffering event until a scheduler worker runs it. onBufferingUpdate builds one per
 * registered pair with the event's values, and call later takes the action out of that pair and
 * hands it those values.
 */
package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import rx.functions.Action0;
import rx.functions.Action2;

final class BufferingUpdatePairAction implements Action0 {
    private final Pair pair;
    private final int buffering;
    private final int progress;

    private BufferingUpdatePairAction(Pair pair, int buffering, int progress) {
        this.pair = pair;
        this.buffering = buffering;
        this.progress = progress;
    }

    public static Action0 create(Pair pair, int buffering, int progress) {
        return new BufferingUpdatePairAction(pair, buffering, progress);
    }

    @Override
    public void call() {
        // The raw Pair loses its type, so first is cast back; the hub only builds these from
        // bufferingUpdateActions pairs whose first it has already checked is non-null.
        Action2<Integer, Integer> action = (Action2<Integer, Integer>) pair.first;
        // The two ints are boxed to Integer here, so onBufferingUpdate(40, 900) reaches the stored
        // action as call(40, 900), even if it runs after newer updates.
        action.call(buffering, progress);
    }
}
