package com.bravero.module.info.module_service;

/**
 * One shared instance, since it holds no state; the element must be a Throwable.
 */
final class ChannelLikeNewErrorFunc implements d.c.o {
    private static final ChannelLikeNewErrorFunc instance = new ChannelLikeNewErrorFunc();

    private ChannelLikeNewErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeActionNew$3((Throwable) o);
    }
}
