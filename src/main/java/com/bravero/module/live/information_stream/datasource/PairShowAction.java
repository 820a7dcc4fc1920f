/*
 * Rx callback that passes each emitted Pair, with the showLoading flag fixed at creation, to the
 * static ChannelDataSource.saveItems for its owner.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

final class PairShowAction implements rx.functions.Action1 {
    private final ChannelDataSource owner;
    private final boolean showLoading;

    private PairShowAction(ChannelDataSource owner, boolean showLoading) {
        this.owner = owner;
        this.showLoading = showLoading;
    }

    public static rx.functions.Action1 create(ChannelDataSource owner, boolean showLoading) {
        return new PairShowAction(owner, showLoading);
    }

    @Override
    public void call(Object o) {
        // An emission that is not a Pair throws ClassCastException; the Pair's contents are not
        // checked here.
        ChannelDataSource.saveItems(owner, showLoading, (Pair) o);
    }
}
