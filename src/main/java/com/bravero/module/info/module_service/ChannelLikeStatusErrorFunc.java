/*
 * Error-mapping function with one shared, stateless instance. It casts the incoming error to
 * Throwable and returns the result of ChannelLikeService._lambda$getChannelLikeStatus$6.
 */
package com.bravero.module.info.module_service;

final class ChannelLikeStatusErrorFunc implements rx.functions.Func1 {
    private static final ChannelLikeStatusErrorFunc instance = new ChannelLikeStatusErrorFunc();

    private ChannelLikeStatusErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$getChannelLikeStatus$6((Throwable) o);
    }
}
