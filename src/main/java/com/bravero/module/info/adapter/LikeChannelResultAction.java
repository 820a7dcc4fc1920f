/*
 * Rx callback that casts each emitted value to Boolean and passes it to
 * LikeChannelAdapter.onClientChanged; a value of any other type throws ClassCastException.
 */
package com.bravero.module.info.adapter;

import rx.functions.Action1;

final class LikeChannelResultAction implements Action1 {
    private final LikeChannelAdapter adapter;

    private LikeChannelResultAction(LikeChannelAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(LikeChannelAdapter adapter) {
        return new LikeChannelResultAction(adapter);
    }

    @Override public void call(Object result) {
        adapter.onClientChanged((Boolean) result);
    }
}
