package com.bravero.module.live.information_stream;

/**
 * Adapts IdentityResolver to the map's function type.
 */
final class IdentityFunc implements d.c.o {
    private static final IdentityFunc INSTANCE = new IdentityFunc();

    private IdentityFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object cid) {
        return ChannelCidResolver.IdentityResolver.resolve((String) cid);
    }
}
