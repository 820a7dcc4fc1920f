/*
 * Rx mapping function that casts each incoming value to ModelBase before mapping it.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Func1;

/**
 * Stateless shared mapper. Its output is whatever MyUploadVideoActivity.UploadVideoListHandler.mapModel returns.
 */
final class UploadVideoModelMapper implements Func1 {
    /**
     * One shared instance, built at class load, since the mapper stores nothing.
     */
    private final static UploadVideoModelMapper INSTANCE = new UploadVideoModelMapper();

    private UploadVideoModelMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A value that is not a ModelBase fails the cast with ClassCastException.
        return MyUploadVideoActivity.UploadVideoListHandler.mapModel((ModelBase) o);
    }
}
