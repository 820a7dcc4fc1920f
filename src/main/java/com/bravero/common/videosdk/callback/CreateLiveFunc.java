package com.bravero.common.videosdk.callback;

import com.bravero.common.videosdk.model.LiveCreateResult;

import d.e_2;

/**
 * Captures the create result so each emitted e_2 is passed to LiveRepository together with it.
 */
final class CreateLiveFunc implements e_2.c_2 {
    private final LiveCreateResult result;

    private CreateLiveFunc(LiveCreateResult result) {
        this.result = result;
    }

    public static e_2.c_2 of(LiveCreateResult result) {
        return new CreateLiveFunc(result);
    }

    @Override
    public Object call(Object p1) {
        // The argument must be an e_2, or the cast throws.
        return LiveRepository.access$7800(result, ((e_2)p1));
    }
}
