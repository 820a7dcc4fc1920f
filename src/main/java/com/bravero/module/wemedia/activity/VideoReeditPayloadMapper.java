/*
 * Shared, stateless Rx mapping function like VideoReeditModelMapper, but it routes each ModelBase
 * to VideoReeditActivity.mapPayload instead.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class VideoReeditPayloadMapper implements Func1 {
    private final static VideoReeditPayloadMapper INSTANCE = new VideoReeditPayloadMapper();

    private VideoReeditPayloadMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A non-ModelBase input fails the cast with ClassCastException; the result of mapPayload
        // is returned as is.
        return VideoReeditActivity.mapPayload((ModelBase) o);
    }
}
