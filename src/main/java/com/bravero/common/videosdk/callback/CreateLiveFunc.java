package com.bravero.common.videosdk.callback;

import com.bravero.common.videosdk.model.LiveCreateResult;

import rx.Observable;

/**
 * Captures the create result so each emitted e_2 is passed to LiveRepository together with it.
 */
final class CreateLiveFunc implements Observable.c_2 {
    private final LiveCreateResult result;

    private CreateLiveFunc(LiveCreateResult result) {
        this.result = result;
    }

    public static Observable.c_2 of(LiveCreateResult result) {
        return new CreateLiveFunc(result);
    }

    @Override
    public Object call(Object p1) {
        // The argument must be an e_2, or the cast throws.
        return LiveRepository.access$7800(result, ((Observable)p1));
    }
}
