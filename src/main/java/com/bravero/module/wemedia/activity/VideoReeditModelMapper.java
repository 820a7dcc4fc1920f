/*
 * Shared, stateless Rx mapping function that casts each value to ModelBase before handing it to
 * VideoReeditActivity.mapModel.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class VideoReeditModelMapper implements Func1 {
    private final static VideoReeditModelMapper INSTANCE = new VideoReeditModelMapper();

    private VideoReeditModelMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The mapped result is returned unchanged; a non-ModelBase input throws
        // ClassCastException.
        return VideoReeditActivity.mapModel((ModelBase) o);
    }
}
