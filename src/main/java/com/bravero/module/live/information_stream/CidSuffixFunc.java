/*
 * A stateless, shared Func1 registered for "topic" ids; it applies ChannelCidResolver's suffix
 * rule to a String id.
 */
package com.bravero.module.live.information_stream;

final class CidSuffixFunc implements rx.functions.Func1 {
    private static final CidSuffixFunc INSTANCE = new CidSuffixFunc();

    private CidSuffixFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object cid) {
        return ChannelCidResolver.CidSuffixResolver.resolve((String) cid);
    }
}
