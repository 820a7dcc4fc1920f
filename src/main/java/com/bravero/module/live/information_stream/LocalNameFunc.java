package com.bravero.module.live.information_stream;

/**
 * Adapts LocalNameResolver to the map's function type. The cid argument is ignored.
 */
final class LocalNameFunc implements d.c.o {
    private static final LocalNameFunc INSTANCE = new LocalNameFunc();

    private LocalNameFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg0) {
        return ChannelCidResolver.LocalNameResolver.resolve((String) arg0);
    }
}
