package com.bravero.common.videosdk.callback;

import com.bravero.common.videosdk.model.LiveCreateResult;

import rx.Observable;

/**
 * Captures the create result so each emitted Observable is passed to LiveRepository together with it.
 */
final class CreateLiveFunc implements Observable.Transformer {
    private final LiveCreateResult result;

    private CreateLiveFunc(LiveCreateResult result) {
        this.result = result;
    }

    public static Observable.Transformer of(LiveCreateResult result) {
        return new CreateLiveFunc(result);
    }

    @Override
    public Object call(Object observable) {
        // The argument must be an Observable, or the cast throws.
        return LiveRepository.checkErrors(result, ((Observable)observable));
    }
}
