/*
 * Error-mapping function with one shared, stateless instance. It casts the error to Throwable and
 * returns what ChannelLikeService._lambda$doLikeActionNew$3 makes of it.
 */
package com.bravero.module.info.module_service;

final class ChannelLikeNewErrorFunc implements rx.functions.Func1 {
    private static final ChannelLikeNewErrorFunc instance = new ChannelLikeNewErrorFunc();

    private ChannelLikeNewErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeActionNew$3((Throwable) o);
    }
}
