/*
 * Action1 that passes each emitted value, together with the LiveCreateResult captured at creation,
 * to LiveRepository.checkError; one instance is built per result.
 */
package com.bravero.common.videosdk.callback;

import com.bravero.common.videosdk.model.LiveCreateResult;

final class LiveCreateAction implements rx.functions.Action1 {
    private final LiveCreateResult result;

    private LiveCreateAction(LiveCreateResult result) {
        this.result = result;
    }

    public static rx.functions.Action1 of(LiveCreateResult result) {
        return new LiveCreateAction(result);
    }

    @Override
    public void call(Object value) {
        LiveRepository.checkError(result, value);
    }
}
