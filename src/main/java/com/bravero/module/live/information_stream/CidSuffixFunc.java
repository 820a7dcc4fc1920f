package com.bravero.module.live.information_stream;

/**
 * Adapts CidSuffixResolver to the function type held in the resolver map.
 */
final class CidSuffixFunc implements d.c.o {
    private static final CidSuffixFunc INSTANCE = new CidSuffixFunc();

    private CidSuffixFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object cid) {
        return ChannelCidResolver.CidSuffixResolver.resolve((String) cid);
    }
}
