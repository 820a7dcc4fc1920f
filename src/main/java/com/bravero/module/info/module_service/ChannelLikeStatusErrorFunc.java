package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance serves all calls; the element must be a Throwable.
 */
final class ChannelLikeStatusErrorFunc implements d.c.o {
    private static final ChannelLikeStatusErrorFunc instance = new ChannelLikeStatusErrorFunc();

    private ChannelLikeStatusErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$getChannelLikeStatus$6((Throwable) o);
    }
}
