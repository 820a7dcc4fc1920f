package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance serves all calls; the element must be a Throwable.
 */
final class ChannelLikeErrorFunc implements rx.functions.Func1 {
    private static final ChannelLikeErrorFunc instance = new ChannelLikeErrorFunc();

    private ChannelLikeErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeAction$0((Throwable) o);
    }
}
