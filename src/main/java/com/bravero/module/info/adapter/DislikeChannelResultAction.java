/*
 * Rx callback that casts each emitted value to Boolean and passes it to
 * DislikeChannelAdapter.onClientChanged; a value that is not a Boolean throws ClassCastException.
 */
package com.bravero.module.info.adapter;

import rx.functions.Action1;

final class DislikeChannelResultAction implements Action1 {
    private final DislikeChannelAdapter adapter;

    private DislikeChannelResultAction(DislikeChannelAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action1 create(DislikeChannelAdapter adapter) {
        return new DislikeChannelResultAction(adapter);
    }

    @Override public void call(Object result) {
        adapter.onClientChanged((Boolean) result);
    }
}
