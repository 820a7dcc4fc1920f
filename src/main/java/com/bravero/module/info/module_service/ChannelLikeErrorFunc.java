package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance serves all calls; the element must be a Throwable.
 */
final class ChannelLikeErrorFunc implements d.c.o {
    private static final ChannelLikeErrorFunc instance = new ChannelLikeErrorFunc();

    private ChannelLikeErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeAction$0((Throwable) o);
    }
}
