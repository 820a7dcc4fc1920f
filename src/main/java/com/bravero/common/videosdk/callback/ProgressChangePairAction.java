/*
 * Holds one progress event until a worker runs it. onProgressChange builds one per registered
 * pair, capturing total and progress, and call takes the action out of that pair.
 */
package com.bravero.common.videosdk.callback;

import android.support.v4.util.Pair;

import rx.functions.Action0;
import rx.functions.Action2;

final class ProgressChangePairAction implements Action0 {
    private final Pair pair;
    private final int total;
    private final int progress;

    private ProgressChangePairAction(Pair pair, int total, int progress) {
        this.pair = pair;
        this.total = total;
        this.progress = progress;
    }

    public static Action0 create(Pair pair, int total, int progress) {
        return new ProgressChangePairAction(pair, total, progress);
    }

    @Override
    public void call() {
        // The raw Pair is cast back to the Action2<Integer, Integer> that progressChangeActions
        // holds.
        Action2<Integer, Integer> action = (Action2<Integer, Integer>) pair.first;
        // Boxed in captured order: onProgressChange(6000, 1500) reaches the stored action as
        // call(6000, 1500).
        action.call(total, progress);
    }
}
